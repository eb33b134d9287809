/*
 * Sells one of two one-time in-app products, a dietitian consultation or a diet chart, through the
 * Play Billing library. The product is picked once in onCreate from a stored number set by an
 * earlier screen. The billing connection then opens, the product details are queried, and only
 * after that does the order button get a handler that launches the purchase flow. Completed
 * purchases return through onPurchasesUpdated; each has its order reference saved, is consumed so
 * it can be bought again, and leads to the order-email screen that reads the saved reference.
 */
package velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.vitaminsfoodsources.Aboutus;
import velmebex.onelife2care.com.vitaminsfoodsources.R;

public class Contact_Dietician_page extends Activity implements PurchasesUpdatedListener {
    ImageView imgback, imgabout;
    TextView ordertitle, orderinfo;
    Button order;
    BillingClient mBillingClient;
    SharedPreferences orderConsultPref, recentPaymentPref;
    /**
     * Read from "orderConsultPref": 2 means the diet chart, and any other value, including the
     * default 1 when nothing is stored, means the consultation.
     */
    int orderConsultNo;
    String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dietician_page);
        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        ordertitle = findViewById(R.id.ordertitle);
        orderinfo = findViewById(R.id.orderinfo);
        order = findViewById(R.id.order);
        orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
        orderConsultNo = orderConsultPref.getInt("orderConsultNo", 1);
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        if (orderConsultNo == 2) {
            sku = "diet.chart";
            ordertitle.setText(getResources().getString(R.string.order_chart_title));
            orderinfo.setText(getResources().getString(R.string.order_chart_info));
        } else {
            sku = "dietitian.consultation";
            ordertitle.setText(getResources().getString(R.string.order_consult_title));
            orderinfo.setText(getResources().getString(R.string.order_consult_info));
        }
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        // Billing setup is asynchronous, so the order button does nothing until both the
        // connection and the product query below have succeeded.
        setupBillingClient();
    }

    private void setupBillingClient() {
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Queries details for the current product only; on success it installs the order click
     * handler, so a tap before the result arrives has no effect.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        // Uses the first entry of the returned details; if the list is empty,
                        // get(0) throws, the catch only prints the trace, and the tap starts no
                        // purchase.
                        order.setOnClickListener(view -> {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                mBillingClient.launchBillingFlow(Contact_Dietician_page.this, billingFlowParams);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment", "cancel");
        }
    }

    void handlePurchase(final Purchase purchase) {
        // Pending or unknown states are ignored; only a completed purchase is recorded and
        // consumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String recentOrderId = purchase.getOrderId();
            // When a purchase has no order id, its purchase token is stored instead, so the email
            // screen still has a reference to prefill.
            if (recentOrderId == null || recentOrderId.isEmpty()) {
                recentOrderId = purchase.getPurchaseToken();
            }
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so Email_order_Details, started just below, reads the new value.
            SharedPreferences.Editor editor = recentPaymentPref.edit();
            editor.putString("recentOrderId", recentOrderId);
            editor.apply();

            // Consuming the purchase token frees the product to be bought again; the outcome is
            // only logged.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    Log.i(TAG, billingResult.getDebugMessage());
            mBillingClient.consumeAsync(consumeParams, listener);

            // Started right after the consume request, without waiting for its result.
            Intent intent = new Intent(Contact_Dietician_page.this, Email_order_Details.class);
            startActivity(intent);
        }
    }
}
