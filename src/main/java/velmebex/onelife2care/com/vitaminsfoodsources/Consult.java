/*
 * Offers a paid dietitian consultation and a pro-features unlock. Stored state decides the screen
 * at start: the pro flag comes from the "unlock" preferences, and a saved order number and message
 * come from "orderpref". Clicks and billing callbacks then read and change that state. The billing
 * client connects asynchronously. Once product details arrive, loadAllSKUs replaces the click
 * handlers on button and unlock with ones that start the purchase flow. Purchase results arrive in
 * onPurchasesUpdated, which consumes purchases through handlePurchase and then either sets the pro
 * flag to false or saves and shows the order number. Until billing is ready, the handlers set in
 * onCreate stay in effect.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Email_order_Details;
import velmebex.onelife2care.com.vitaminsfoodsources.contactus.Choose_Bussiness_support;

/**
 * The fields hold views and preference-backed values that the click handlers and billing callbacks
 * share; check1, orderId and Info copy values from the stores and are refreshed by hand after each
 * write.
 */
public class Consult extends Activity implements PurchasesUpdatedListener {
    ImageView sendmail,unlock, about, back;
    SharedPreferences sp1;
    /**
     * Filled by autoboxing the primitive from getBoolean, so it is never null here.
     */
    Boolean check1;
    SharedPreferences mailpref;
    /**
     * Read from mailpref with 0 as the default when the key has never been written; the contact2
     * handler stores 1 under the same key.
     */
    int mailid;
    String appname;
    BillingClient mBillingClient;
    SharedPreferences sp;
    TextView orderid,info;
    /**
     * Holds a product id taken from a purchase query, or the value saved under "dietitian"; an
     * empty string means there is no order to show.
     */
    String orderId;
    String Info;
    ImageView button,button2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        sendmail = findViewById(R.id.sendmail);
        unlock = findViewById(R.id.unlock);
        button2 = findViewById(R.id.contact2);
            button = findViewById(R.id.contact);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // "pro" stays true until the pro features have been bought
        check1 = sp1.getBoolean("pro", true);
        mailpref = getSharedPreferences("mailpref", MODE_PRIVATE);
        mailid = mailpref.getInt("mailid", 0);
        appname = getResources().getString(R.string.app_name);
        sp = getSharedPreferences("orderpref", MODE_PRIVATE);
        // Both reads default to the empty string, which the check below uses to hide the order
        // views.
        orderId = sp.getString("dietitian", "");
        Info = sp.getString("info", "");
        orderid = findViewById(R.id.orderid);
        info = findViewById(R.id.info);
        orderid.setText(orderId);
        info.setText(Info);
        // With no saved order id, both order views are hidden; any non-empty id shows them with
        // the text set just above.
        if(orderId.equals("")) {
            orderid.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }
            else {
                orderid.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
            }

        about = findViewById(R.id.imgabout);
        back = findViewById(R.id.imgback);
        back.setOnClickListener(view -> onBackPressed());
        about.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        // Billing setup only starts here; the listeners set below stay active until the
        // product-details callback replaces button's and unlock's.
        setupBillingClient();

        // Taps on button do nothing until loadAllSKUs installs a handler that buys the first
        // returned product.
        button.setOnClickListener(view -> {

        });

            // Writes mailid 1 to the shared store before opening the order email page, so the
            // value is in mailpref when the next screen starts.
            button2.setOnClickListener(view -> {
                mailid = 1;
                mailpref = getSharedPreferences("mailpref", MODE_PRIVATE);
                SharedPreferences.Editor editor = mailpref.edit();
                editor.putInt("mailid", mailid);
                editor.apply();
                Intent intent2=new Intent(Consult.this, Email_order_Details.class);
                startActivity(intent2);
            });
        // This handler applies before billing is ready: it opens the pro screen only when check1
        // is false, and ignores taps while check1 is true.
        unlock.setOnClickListener(view -> {

            if (!check1) {
                Intent intent = new Intent(Consult.this, ProFeaturesMain.class);
                startActivity(intent);
            }
        });
        sendmail.setOnClickListener(view -> {
            Intent intent=new Intent(Consult.this,Choose_Bussiness_support.class);
            startActivity(intent);
        });


    }

    /**
     * The activity is passed as the listener, so every purchase result goes to onPurchasesUpdated.
     * Only an OK setup leads on to loading products. The empty disconnect handler means the client
     * does not reconnect on its own.
     */
    private void setupBillingClient() {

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
     * Asks for details of two in-app product ids. Only on an OK result with a non-null list does
     * it rebind button to list entry 0 and unlock to list entry 1. The callback may run after the
     * user has already tapped the onCreate handlers.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        button.setOnClickListener(view -> {
                            try {


                                // Any exception while building or launching the flow, including an
                                // index past the end of a short list, is caught and only printed.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                mBillingClient.launchBillingFlow(Consult.this, billingFlowParams);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        });
                        unlock.setOnClickListener(view -> {
                            // check1 is read at tap time, so once a purchase sets it to false, the
                            // same handler opens the pro screen instead of buying.
                            if (check1) {
                                try {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();

                                    mBillingClient.launchBillingFlow(Consult.this, billingFlowParams);

                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Consult.this, "Please add your google account", Toast.LENGTH_SHORT).show();


                                }
                            } else {
                                Intent intent = new Intent(Consult.this, ProFeaturesMain.class);
                                startActivity(intent);
                            }

                        });
                    }
                });

    }

    /**
     * The image changes only when check1 is false; otherwise the layout's image stays. check1 is
     * loaded once in onCreate, so onStart sees whatever value the billing callbacks last set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!check1) {
            unlock.setImageResource(R.drawable.go_to_pro_feature);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 clears both stored values and the matching fields; the text views keep
        // their current text until the next onCreate reads the empty values.
        if (requestCode == 1)
        {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("dietitian","");
            editor.putString("info","");
            editor.apply();
            orderId = sp.getString("dietitian", "");
            Info = sp.getString("info", "");
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result starts an asynchronous query of owned in-app purchases. Each one is
        // consumed, and orderId ends up as the first product id of the last purchase in the list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                    (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() ==   BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);

                                String id = purchase.getProducts().get(0);
                                orderId = id;

                            }
                        }

                    });

            // This block runs right after the query is sent, without waiting for its callback, so
            // the "dietitian" value saved below is whatever orderId holds at this point.
            if (check1) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                check1 = false;

            } else {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reads the values back with " " as the default; only visibility is set here, and
                // the text views are not given the new strings.
                orderId = sp.getString("dietitian", " ");
                Info = sp.getString("info", " ");
                orderid.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);


            }
            // Purchases passed in directly also go through handlePurchase, in addition to those
            // returned by the query above.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            Log.d("payment", "cancel");
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are skipped. After a
     * successful consume, it repeats the purchase query and the same check1 branch as
     * onPurchasesUpdated.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs asynchronously once the consume request finishes; a non-OK result is only
            // logged.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                            (billingResult1, list) -> {
                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    for (Purchase purchase1 : list) {
                                        handlePurchase(purchase1);

                                        String id = purchase1.getProducts().get(0);
                                        orderId = id;

                                    }
                                }

                            });


                    // Only the stored flag changes on this path; the check1 field keeps its value.
                    if (check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();


                    } else {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sp.getString("dietitian", " ");
                        Info = sp.getString("info", " ");
                        orderid.setVisibility(View.VISIBLE);
                        info.setVisibility(View.VISIBLE);


                    }
                }
            };
            // Consumption is keyed by the purchase token; the listener above handles the result.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    }
