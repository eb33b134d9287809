/*
 * Runs the unlock screen: one button that buys the one-time "unlock.pro" product, or opens
 * ProFeaturesMain once it is bought, plus links to the diet chart, dietician consult, email order
 * details, home and about screens. The lock state uses the same "unlock" preference key "pro" as
 * Prohair, with true meaning locked, and is read into check1 only in onCreate. Billing follows the
 * same steps as Prohair: connect, query the product, then replace the unlock button's listener
 * with one that starts the purchase. onPurchasesUpdated records the unlock, relaunches the
 * activity and consumes the purchase.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Email_order_Details;

public class Unlock_pro_features extends Activity implements PurchasesUpdatedListener {
    ImageView dietchart, imgabout, imgback, back, about;
    BillingClient mBillingClient;
    String appname;
    RelativeLayout unlock;
    /**
     * Instance copy of the stored "pro" flag, where true means locked. It is read once in onCreate
     * and is a separate field from the static Prohair.check1.
     */
    boolean check1;
    boolean sub;
    SharedPreferences sharedPreferences, sp1;
    LinearLayout linearemail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);

        setupBillingClient();

        about = findViewById(R.id.imgabout);
        back = findViewById(R.id.imgback);
        linearemail = findViewById(R.id.linearemail);
        sharedPreferences = getSharedPreferences("subscribe", MODE_PRIVATE);
        sub = sharedPreferences.getBoolean("channel", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        appname = getResources().getString(R.string.app_name);

        back.setOnClickListener(v -> onBackPressed());

        about.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });

        unlock = findViewById(R.id.unlock);
        dietchart = findViewById(R.id.dietchart);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(v -> onBackPressed());

        imgabout.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });

        linearemail.setOnClickListener(v -> {
            Intent intent = new Intent(Unlock_pro_features.this, Email_order_Details.class);
            startActivity(intent);
        });

        dietchart.setOnClickListener(v -> {
            // The diet chart button stores orderConsultNo = 2 and the consult button below stores
            // 1. Both then open the same Contact_Dietician_page, so the stored number is the only
            // thing that differs between the two paths.
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = orderConsultPref.edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();

            Intent intent = new Intent(Unlock_pro_features.this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        findViewById(R.id.ConsultDietician).setOnClickListener(v -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = orderConsultPref.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            Intent intent = new Intent(Unlock_pro_features.this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        findViewById(R.id.HomeImg).setOnClickListener(v -> {
            Intent intent = new Intent(Unlock_pro_features.this, MainActivity.class);
            startActivity(intent);
        });

        // Initial listener used until the product details load. It opens ProFeaturesMain only when
        // already unlocked and otherwise ignores the tap.
        unlock.setOnClickListener(v -> {
            if (check1 != true) {
                Intent intent = new Intent(Unlock_pro_features.this, ProFeaturesMain.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.HomeImg).setOnClickListener(v -> {
            Intent intent = new Intent(Unlock_pro_features.this, MainActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An unlocked user sees the go-to-pro background on the button. check1 here holds the
        // value read in onCreate, or the value changed by a purchase result.
        if (check1 != true) {
            unlock.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    private void setupBillingClient() {
        // Routes every purchase result, pending ones included, to onPurchasesUpdated. Products are
        // queried only after the connection reports OK.
        mBillingClient = BillingClient.newBuilder(Unlock_pro_features.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            // The check1 test means the preference is written only while it still says locked, so
            // a repeated purchase report does not write it again.
            if (purchased && check1 == true) {

                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                check1 = false;
            }
            // Relaunching makes the new instance read "pro" again in onCreate, so the button's
            // background and listener reflect the unlock.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (result.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
        ) {
            // For an already-owned item, the unlock is recorded in place without a relaunch. The
            // button background does not change until onStart runs again.
            if (check1 == true) {

                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                check1 = false;
            }
        }
    }

    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {

                    // check1 is usually already false here, because onPurchasesUpdated cleared it
                    // before consuming; in that case nothing is written, since the earlier write
                    // already stored the unlock.
                    if (check1 == true) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        // configure all available skus here
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {

                // Final listener: a locked user is sent into the purchase flow for the first
                // returned product, and an unlocked user goes to ProFeaturesMain.
                unlock.setOnClickListener(view -> {
                    if (check1 == true) {
                        try {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            mBillingClient.launchBillingFlow(Unlock_pro_features.this, flowParams);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(Unlock_pro_features.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(Unlock_pro_features.this, ProFeaturesMain.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
