/*
 * Shows three topic tiles (anemia, hair, skin) behind one in-app purchase of "unlock.pro", sharing
 * the "unlock"/"pro" preference with ProFeatures, where true means locked. onCreate and onStart
 * read the flag into the static check1 and either show the lock overlay or swap in the unlocked
 * tile images. The tiles ignore taps until product details load; after that, a locked tap starts
 * the purchase flow and an unlocked tap opens ProFeatures, Prohair or ProSkin. onPurchasesUpdated
 * consumes each completed purchase, shows a success dialog, stores the unlock and restarts the
 * screen.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * Registered as the billing client's purchase listener in setupBillingClient.
 */
public class ProFeaturesMain extends AppCompatActivity implements PurchasesUpdatedListener {
    ListView listView;
    LinearLayout linearpro;
    SharedPreferences sp1;
    /**
     * Separate from ProFeatures.check1, although both mirror the same preference. The tile
     * listeners read it at tap time.
     */
    public static Boolean check1;
    ImageView imgabout, imgback;
    /**
     * Unlocked tile images, applied only when check1 is false. Indexes 0, 1 and 2 go to image11,
     * image12 and image13.
     */
    Integer[] anim = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3};

    TextView tv;
    String name = "PRO Features ";
    LinearLayout anemia, hair, skin;
    RelativeLayout R1;
    LinearLayout lock1;
    View view;
    ImageView image11;
    ImageView image12;
    ImageView image13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_features_2);
        listView = findViewById(R.id.listview);
        // Read here as well as in onStart because the visibility branch below runs before onStart.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        linearpro.setOnClickListener(view -> {
            Intent in = new Intent(ProFeaturesMain.this, Unlock_pro_features.class);
            startActivity(in);
        });
        // recentOrderId is loaded here and replaced in handlePurchase with the current purchase's
        // id.
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");
        tv.setText(name);
        anemia = findViewById(R.id.anemia);
        hair = findViewById(R.id.hair);
        skin = findViewById(R.id.skin);
        R1 = findViewById(R.id.R1);
        lock1 = findViewById(R.id.lock1);
        view = findViewById(R.id.view1);
        image11 = findViewById(R.id.image11);
        image12 = findViewById(R.id.image12);
        image13 = findViewById(R.id.image13);
        // When locked, the overlay views are shown; when unlocked, the tile images are swapped in
        // and the overlay is hidden. onStart repeats this so that returning to the screen reflects
        // any change.
        if (check1) {
            view.setVisibility(View.VISIBLE);
            lock1.setVisibility(View.VISIBLE);
        } else {
            image11.setImageResource(anim[0]);
            image13.setImageResource(anim[2]);
            image12.setImageResource(anim[1]);
            view.setVisibility(View.GONE);
            lock1.setVisibility(View.GONE);
        }
        // Empty placeholders that loadAllSKUs replaces once product details arrive, so until then
        // the tiles ignore taps.
        anemia.setOnClickListener(view -> {
        });
        hair.setOnClickListener(view -> {
        });
        skin.setOnClickListener(view -> {

        });
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent i1 = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(i1);

        });

        // Called last so that every view the billing callbacks touch is already bound.
        setupBillingClient();
    }

    /**
     * Reloads the flag and reapplies the overlay state each time the screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        if (check1) {
            view.setVisibility(View.VISIBLE);
            lock1.setVisibility(View.VISIBLE);
        } else {
            image11.setImageResource(anim[0]);
            image13.setImageResource(anim[2]);
            image12.setImageResource(anim[1]);
            view.setVisibility(View.GONE);
            lock1.setVisibility(View.GONE);
        }

    }

    /**
     * Same connection flow as in ProFeatures: only an OK setup triggers loadAllSKUs.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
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
     * Used by setupBillingClient, the tile listeners and handlePurchase.
     */
    BillingClient mBillingClient;

    /**
     * Requests details for "unlock.pro" only. On success it replaces all three tile listeners.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // On failure, the empty listeners stay and the tiles remain inert.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        anemia.setOnClickListener(view -> {

                            if (check1) {
                                try {
                                    // get(0) is the single requested product. Any exception while
                                    // building or launching the flow is caught and only printed,
                                    // with no message to the user.
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();

                                    mBillingClient.launchBillingFlow(ProFeaturesMain.this, billingFlowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            } else {
                                // When unlocked, the anemia tile opens the nine-row ProFeatures
                                // list.
                                Intent i = new Intent(ProFeaturesMain.this, ProFeatures.class);
                                startActivity(i);
                            }
                        });
                        hair.setOnClickListener(view -> {
                            if (check1) {
                                try {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    mBillingClient.launchBillingFlow(ProFeaturesMain.this, billingFlowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            } else {
                                Intent i = new Intent(ProFeaturesMain.this, Prohair.class);
                                startActivity(i);
                            }
                        });
                        skin.setOnClickListener(view -> {

                            if (check1) {
                                try {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    mBillingClient.launchBillingFlow(ProFeaturesMain.this, billingFlowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            } else {
                                Intent i = new Intent(ProFeaturesMain.this, ProSkin.class);
                                startActivity(i);
                            }
                        });
                    }
                });
    }

    /**
     * Runs handlePurchase first, which shows the dialog and starts consumption, then stores the
     * unlock and restarts the screen if any item is PURCHASED. Whatever the response code, the
     * overlay is finally synced to check1, so USER_CANCELED leaves it shown and ITEM_ALREADY_OWNED
     * hides it.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);


                }
            }
            if (hasCompletedPurchase(purchases)) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                check1 = false;
                // Restarts through getIntent, and the new instance reads pro=false in onCreate.
                finish();
                startActivity(getIntent());
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;

        }
        if (!check1) {
            lock1.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

        } else {
            lock1.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        }

    }

    String recentOrderId;
    SharedPreferences recentPaymentPref;

    /**
     * Returns true once any purchase is PURCHASED. Null or empty lists give false, so a PENDING
     * purchase alone does not unlock.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For a PURCHASED item, records its order id, shows the success dialog and consumes its token.
     * The consume callback writes pro=false only on OK.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            recentOrderId = purchases.getOrderId();
            // Falls back to the purchase token when getOrderId returns null or an empty string.
            if (recentOrderId == null || recentOrderId.isEmpty()) {
                recentOrderId = purchases.getPurchaseToken();
            }
            paymentSuccessDailog();
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = (BillingResult billingResult, String outToken) -> {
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
     * Shows a non-cancelable success dialog whose Continue button is the only way out. The button
     * syncs the overlay, stores pro=false and restarts the screen.
     */
    private void paymentSuccessDailog() {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show(), and Text1 and ContinueButton are then looked up
        // within that layout.
        dialog.setContentView(R.layout.successful_pay_dialog);
        dialog.setCancelable(false);
        TextView tvMsgOne;
        Button txtOK;
        tvMsgOne = dialog.findViewById(R.id.Text1);
        txtOK = dialog.findViewById(R.id.ContinueButton);
        // Text1 is hidden, so only the rest of the layout and the button are shown.
        tvMsgOne.setVisibility(View.GONE);
        txtOK.setOnClickListener(view -> {
            dialog.dismiss();
            if (!check1) {
                lock1.setVisibility(View.GONE);
                this.view.setVisibility(View.GONE);

            } else {
                lock1.setVisibility(View.VISIBLE);
                this.view.setVisibility(View.VISIBLE);

            }

            // sp1 is fetched again and pro=false is written regardless of check1, so pressing
            // Continue always stores the unlock before the restart.
            sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sp1.edit();
            editor1.putBoolean("pro", false);
            editor1.apply();
            finish();
            startActivity(getIntent());
        });
    }

    /**
     * Ends this screen with an explicit finish after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
