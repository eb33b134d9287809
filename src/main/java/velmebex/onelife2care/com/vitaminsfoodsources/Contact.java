/*
 * Acts as a contact hub that sends the user to the consultation, diet-chart, pro-unlock, support
 * and external channel screens. It also sells a single in-app product that unlocks pro features.
 * The pro flag in the "unlock" preferences (true until bought) is loaded into check1 in onCreate
 * and again in onStart. The billing client connects in the background; once product details load,
 * the unlock image's empty handler is replaced by one that starts the purchase flow. A successful
 * purchase, or a report that the item is already owned, sets the stored flag to false.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.vitaminsfoodsources.contactus.Choose_Bussiness_support;

public class Contact extends Activity implements PurchasesUpdatedListener {
    ImageView imgback,imgabout,sendmail;
    LinearLayout linearpro;
    ImageView dietician,dietchart;
    ImageView unlock;
    BillingClient mBillingClient;
    SharedPreferences sp1;
    /**
     * Mirrors the stored "pro" flag; the default true means the product has not been bought.
     */
    boolean check1;
    ImageView youtube;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
         sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        youtube=findViewById(R.id.youtube);
        sendmail=findViewById(R.id.sendmail);
        linearpro=findViewById(R.id.linearpro);
         unlock=findViewById(R.id.unlock);
        // Opens Unlock_pro_features whatever the value of check1.
        linearpro.setOnClickListener(view -> {
                Intent intent=new Intent(Contact.this,Unlock_pro_features.class);
                startActivity(intent);
        });
    imgback=findViewById(R.id.imgback);
    imgback.setOnClickListener(view -> onBackPressed());
    dietchart=findViewById(R.id.dietchart);
    dietician=findViewById(R.id.dietician);
        imgabout = findViewById(R.id.imgabout);
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        this.setTitle("Contact Us");

    dietician.setOnClickListener(view -> {
        Intent expert=new Intent(Contact.this,Consult.class);
        startActivity(expert);
    });

    dietchart.setOnClickListener(view -> {
        // Stores 2 under "orderConsultNo" before the page opens, so the next screen can read it
        // from the shared store.
        getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit().putInt("orderConsultNo", 2).apply();
        Intent diet=new Intent(Contact.this,Contact_Dietician_page.class);
        startActivity(diet);
    });
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        youtube.setOnClickListener(view -> {

            Uri uri = Uri.parse("https://www.youtube.example/channel/EXAMPLE_CHANNEL?sub_confirmation=1");
            Intent intent=new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
    });
        sendmail.setOnClickListener(view -> {
            Intent intent= new Intent(this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        setupBillingClient();

        // Taps do nothing until loadAllSKUs finds the product and installs the purchase handler.
        unlock.setOnClickListener(view -> {

        });
    }
    /**
     * The activity is registered as the purchase listener; on an OK setup it goes on to load
     * products, and a disconnect triggers no reconnect.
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
     * Only one product id is requested, so entry 0 is the only entry that can come back. Any
     * exception from building or launching the flow is caught and printed.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        unlock.setOnClickListener(view -> {
                            try {


                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                mBillingClient.launchBillingFlow(Contact.this, billingFlowParams);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        });
                    }
                });
    }

    /**
     * On OK, it sets the flag to false in the store and the field, finishes this screen and opens
     * ProFeatures, then consumes each delivered purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;
            // finish does not stop the rest of the method, so startActivity and the consume loop
            // below still run.
            finish();
            Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
            startActivity(intent);

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);

                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;

        }

    }

    /**
     * Consumes only purchases in the PURCHASED state; a successful consume writes false to the
     * stored flag again, which does not change an already-false value.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();


                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }


    }
    /**
     * Reloads the flag every time the screen becomes visible, so a purchase recorded by another
     * screen is picked up.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

    }
}
