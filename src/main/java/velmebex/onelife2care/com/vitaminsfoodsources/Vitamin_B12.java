/*
 * Shows a vitamin B12 screen of two images, with links to the previous vitamin page, app sharing,
 * dietitian consultation and pro features, and it gates ads, a rating prompt and in-app purchases
 * through flags kept in several SharedPreferences files. onCreate reads the ad flag
 * ("payment"/"stop_add") and the unlock flag, and it preloads an interstitial only while ads are
 * on. The back press reads the rating state that onStart reloads: it either shows the rating
 * dialog or the interstitial, or it closes the page. The billing client must be set up before
 * loadAllSKUs runs. Once the products load, loadAllSKUs rebinds the purchase buttons, and it
 * records the purchase kind in pendingPurchaseType so that onPurchasesUpdated and the consume
 * callback know which preference to write.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Contact_Dietician_page;

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase result from the billing client built
 * in setupBillingClient comes back to onPurchasesUpdated on this instance.
 */
public class Vitamin_B12 extends Activity implements PurchasesUpdatedListener {

    @SuppressLint("WrongViewCast")
    LinearLayout next, back, linearads3, linearads4, linearads1;
    ImageView imgback;
    ImageView image1, image5, stopads, shareapp;

    private AdView mAdView1;
    String applink, appname;
    /**
     * Stays null until loadAd's callback delivers an ad, and is set back to null after the ad is
     * dismissed or fails to show. showInterstitial relies on that null to decide between showing
     * the ad and closing the page.
     */
    InterstitialAd mInterstitialAd;
    AlertDialog dialog;
    FrameLayout frameLayout;
    FrameLayout frameLayout2;

    Button consult, consult1, order, unlock_pro1;
    /**
     * Copies of the "customer_prefs" values read in onCreate. The purchase handlers rewrite the
     * stored values and read them back into these fields.
     */
    String orderId, orderId1, Info, Info1;
    SharedPreferences sharedPreferences;


    /**
     * rateState mirrors "key" in "MyPref": 2 makes the back press open the rating dialog, and the
     * dialog buttons store 3 or 0. rateReviewState mirrors "key1": 0 means the in-app review flow
     * is tried, and any other value sends the user to the store link instead.
     */
    int rateState, rateReviewState;
    SharedPreferences myPrefs;

    SharedPreferences stopAdsSharedPreference;
    BillingClient mBillingClient;
    /**
     * Both flags default to true when their key has never been written. A completed stop-ads or
     * unlock purchase stores false, so ads and the lock stay on until a purchase is recorded.
     */
    Boolean showAds, proLocked;
    SharedPreferences unlockPrefs;
    /**
     * Set by the purchase buttons that loadAllSKUs binds (2 for stop ads, 3 for consultation or
     * order) just before the billing flow starts. The asynchronous purchase callbacks read it to
     * pick which preference to update.
     */
    int pendingPurchaseType = 0;
    SharedPreferences adsPrefs;
    /**
     * Read from the "ades" file under "ads", with 0 when absent.
     */
    int adsCount = 0;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b12);

        next = findViewById(R.id.next);

        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);

        // These drawables are cleared again in onDestroy.
        image1.setImageResource(R.drawable.vit12b1);
        image5.setImageResource(R.drawable.vit12b5);

        applink = getResources().getString(R.string.applink);
        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);

        appname = getResources().getString(R.string.app_name);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() after starting the previous vitamin page keeps the back stack from
                // growing as the user steps between pages.
                startActivity(new Intent(Vitamin_B12.this, Vitamin_B9.class));
                finish();

            }
        });

        stopAdsSharedPreference = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A default of true means a fresh install shows ads. Only a stored false from a stop-ads
        // purchase turns them off at the next onCreate.
        showAds = stopAdsSharedPreference.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        adsPrefs = getSharedPreferences("ades", Context.MODE_PRIVATE);
        adsCount = adsPrefs.getInt("ads", 0);


        // Starts with a listener that does nothing. loadAllSKUs replaces it with the stop-ads
        // purchase flow once the product query succeeds.
        stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own recents entry
                // rather than inside this task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "" + getResources().getString(R.string.app_name));
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Hey! I recommend this App for " + getResources().getString(R.string.app_name) + ". Click this link to download.  \n\n" +
                                getResources().getString(R.string.applink));
                startActivity(Intent.createChooser(intent, "Share link!"));

            }
        });


        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);

        // "customer_prefs" holds the order id and info text that the purchase callbacks write
        // after a consultation purchase.
        sharedPreferences = getSharedPreferences("customer_prefs", Context.MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");

        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        // Stores 1 in "orderConsultPref" before opening the contact page, while the order button
        // stores 2. This lets the shared contact page tell which request led there. loadAllSKUs
        // swaps these listeners for billing flows when products load.
        consult.setOnClickListener(v -> {
            SharedPreferences preference = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            startActivity(new Intent(Vitamin_B12.this, Contact_Dietician_page.class));
        });

        order.setOnClickListener(v -> {
            SharedPreferences preference = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();
            startActivity(new Intent(Vitamin_B12.this, Contact_Dietician_page.class));
        });

        consult1.setOnClickListener(v -> {
            SharedPreferences preference = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            startActivity(new Intent(Vitamin_B12.this, Contact_Dietician_page.class));
        });

        unlock_pro1.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_B12.this, ProFeaturesMain.class));
        });
        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Aboutus.class));
            }
        });

        myPrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Read here for the first back press. onStart reads "key" again each time the page becomes
        // visible.
        rateState = myPrefs.getInt("key", 0);
        rateReviewState = myPrefs.getInt("key1", 0);
        // The stop-ads button is hidden whatever adsCount holds, so the check below leaves it in
        // the same GONE state.
        stopads.setVisibility(View.GONE);
        if (adsCount == 3) {
            stopads.setVisibility(View.GONE);
        }

        // All three ad containers start hidden. Only linearads4 is handed to AdMethod.ShowAds
        // below, together with its placeholder frame.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);


        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // When ads are off, no interstitial is loaded, so mInterstitialAd stays null. A later back
        // press that reaches showInterstitial then simply finishes the page.
        if (showAds) {
            loadAd();
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this, frameLayout2, linearads4);
            frameLayout = findViewById(R.id.fl_adplaceholder);

        }


    }

    /**
     * Closing is left to the ad's callbacks when an ad is ready. Without one, the page closes at
     * once, so the back press never does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loading is asynchronous: mInterstitialAd is filled only when onAdLoaded runs, and a back
     * press before then takes the finish() branch of showInterstitial.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Runs only after the user closes the ad. The page therefore stays
                                // underneath until the dismissal, then calls
                                // MainActivity.ShowAdsTimer and finishes.
                                MainActivity.ShowAdsTimer();
                                finish();
                                // Cleared because an interstitial object is shown once. A second
                                // show would need a fresh load.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // After a failed show the reference is dropped and the back press
                                // that asked for the ad still closes the page.
                                mInterstitialAd = null;
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                });
    }

    /**
     * Builds the rating dialog whose four controls decide what is stored under "key". Any
     * exception while building it is printed, and no dialog stays up.
     */
    public void rateus() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Vitamin_B12.this).create();
            // setContentView is called after show() so the custom rating layout replaces the
            // content the AlertDialog builds when shown. Non-cancelable means only the dialog's
            // own controls can close it.
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            alertDialog.setCancelable(false);
            Button bawesome = alertDialog.findViewById(R.id.bawesome);
            Button breason = alertDialog.findViewById(R.id.breason);
            Button blater = alertDialog.findViewById(R.id.blater);

            LinearLayout linearLayout = alertDialog.findViewById(R.id.StarLinear);
            // The star row and the awesome button act alike. When no in-app review has succeeded
            // yet (rateReviewState 0), they start the review flow. Otherwise they store 3, close
            // the page and open applink with ACTION_VIEW.
            linearLayout.setOnClickListener(v -> {

                if (rateReviewState == 0) {
                    showRateApp();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    rateState = 3;
                    myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            bawesome.setOnClickListener(view -> {
                if (rateReviewState == 0) {
                    showRateApp();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    rateState = 3;
                    myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Stores 3, so the rating dialog is not offered again: onBackPressed opens it only
            // while rateState is 2.
            breason.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                rateState = 3;
                myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", rateState);
                editor.apply();
            });
            // Stores 0, which also stops the dialog on later back presses until "key" is written
            // as 2 again. For example, rateState 2, then back, then "later" stores 0; the next
            // onStart reads 0, so back goes to the ad check.
            blater.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                rateState = 0;
                myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", rateState);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First requests review info, then launches the review flow with it. The page finishes on
     * every completion path, so the back press that led here always ends up closing it.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(Vitamin_B12.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Vitamin_B12.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        rateReviewState = 3;

                    } else {
                        // There was some problem, continue regardless of the result.
                        rateReviewState = 0;
                    }
                    myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", rateReviewState);
                    editor.apply();
                    finish();
                });
            } else {
                // This failure path sets the field only in memory and does not write "key1", so
                // the stored value stays as it was.
                rateReviewState = 0;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Order of checks: a pending rating prompt wins over the interstitial. The interstitial is
        // tried only when MainActivity.ShowAdsRemaining is exactly 0, and any other count closes
        // the page directly.
        if (rateState == 2) {
            rateus();
        } else {
            if (MainActivity.ShowAdsRemaining == 0) {
                showInterstitial();
            } else {
                finish();
            }
        }
    }


    /**
     * Pending purchases are enabled on the builder, and this activity receives purchase updates.
     * Products are loaded only after setup reports OK, so loadAllSKUs never runs against a client
     * that failed to connect.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_B12.this)
                .enablePendingPurchases()
                .setListener(this).build();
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
     * Queries the four in-app product ids. On success, it rebinds the stop-ads, order and consult
     * buttons from their onCreate actions to billing flows.
     */
    public void loadAllSKUs() {

        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {

                    // The buttons pick products by position in the returned list: 2 for stop ads,
                    // 0 for order, 1 for both consult buttons. If the list is shorter than the
                    // index, get() throws, and the catch only prints the stack trace, so no flow
                    // starts.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        stopads.setOnClickListener(view -> {
                            try {
                                // Set before launching the flow because the result arrives later
                                // in onPurchasesUpdated, which has only this field to tell the
                                // purchase kind.
                                pendingPurchaseType = 2;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B12.this, flowParams);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        order.setOnClickListener(view -> {
                            try {

                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B12.this, flowParams);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        consult.setOnClickListener(view -> {
                            try {
                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))//1 is dietitian product id
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B12.this, flowParams);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        consult1.setOnClickListener(view -> {
                            try {
                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))//1 is dietitian product id
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B12.this, flowParams);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // false is the value written for both the ad flag and the pro flag, so a purchase turns
        // ads off or unlocks pro.
        Boolean adsStop = false;
        Boolean proIsLocked = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Type 2 writes only while ads are still on, and it also updates showAds in memory.
            // Type 3 stores the current orderId with a support-instruction text, then reads both
            // back into the fields.
            if (pendingPurchaseType == 2) {
                if (showAds) {
                    stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", adsStop);
                    editor.apply();
                    showAds = adsStop;
                }
            } else if (pendingPurchaseType == 1) {
                if (proLocked) {
                    unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", proIsLocked);
                    editor.apply();
                    proLocked = proIsLocked;
                }
            } else if (pendingPurchaseType == 3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // After a successful purchase, the page closes and MainActivity opens before each
            // returned purchase is passed on to be consumed.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            if (purchases != null) {
                for (Purchase purchase : purchases) {

                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (pendingPurchaseType == 2) {
                if (showAds) {
                    stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", adsStop);
                    editor.apply();
                    showAds = adsStop;
                }
            } else if (pendingPurchaseType == 1) {
                if (proLocked) {
                    unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", proIsLocked);
                    editor.apply();
                    proLocked = proIsLocked;
                }
            } else if (pendingPurchaseType == 3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }

        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are left alone.
     * Consuming the token lets the same in-app product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs after the consume call returns. On OK, it repeats the entitlement writes for
            // the kind in pendingPurchaseType, but for types 2 and 1 it changes only the stored
            // preferences, not showAds or proLocked in memory.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Boolean adsStop = false;
                Boolean proIsLocked = false;
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (pendingPurchaseType == 2) {
                        if (showAds) {
                            stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", adsStop);
                            editor.apply();
                        }
                    } else if (pendingPurchaseType == 1) {
                        if (proLocked) {
                            unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", proIsLocked);
                            editor.apply();

                        }
                    } else if (pendingPurchaseType == 3) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");
                    } else if (pendingPurchaseType == 4) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1", "");
                    }
                }
            };
            // The consume result is asynchronous. Its listener reads pendingPurchaseType when it
            // runs, which may differ from the value at purchase time if another flow started in
            // between.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so a "key" value written by another page while this one was
        // stopped decides the next back press.
        myPrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rateState = myPrefs.getInt("key", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView, dropping its reference to the drawables set in
        // onCreate when the activity is destroyed.
        image1.setImageResource(0);
        image5.setImageResource(0);
    }
}
