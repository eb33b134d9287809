/*
 * Shows one screen of vitamin food-source content, with previous/next paging, share and contact
 * buttons, and buttons that open the dietitian or pro-feature screens. Flags read from several
 * preference files in onCreate decide whether ads appear: when the stored "stop_add" flag is true,
 * an interstitial is preloaded and a placeholder ad is shown. Leaving the screen goes through
 * onBackPressed, which picks a rating dialog, the preloaded interstitial or a plain finish, based
 * on a rating value reloaded in onStart and a counter on MainActivity. The billing part connects a
 * client, queries four in-app products and rebinds the purchase buttons to launch flows. When a
 * purchase completes, it records the item in preferences according to purchaseType and then
 * consumes it.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Vitamin_B2 extends Activity implements PurchasesUpdatedListener {
    /**
     * Assigned only when ads are enabled; frameLayout2 is the container handed to
     * AdMethod.ShowAds.
     */
    FrameLayout frameLayout, frameLayout2;

    ImageView imgback;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null after the ad is
     * dismissed or fails to show, so one loaded ad is shown at most once; showInterstitial treats
     * null as "finish at once".
     */
    InterstitialAd mInterstitialAd;
    /**
     * Read from key "ads" in the "ades" preferences (default 0) and compared with 3 when deciding
     * the stop-ads button's visibility.
     */
    int ads;
    LinearLayout back, next, linearads1, linearads3, linearads4;
    AlertDialog dialog;
    ImageView stopads, shareapp;
    /**
     * Both come from string resources; applink is used in the share text and also as the URI
     * opened after a positive rating.
     */
    String applink, appname;
    Button consult, order, consult1, unlock_pro1;
    BillingClient mBillingClient;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian order/consultation, 4 = diet chart
    int purchaseType = 0;
    /**
     * check mirrors "stop_add" in "payment" and check1 mirrors "pro" in "unlock"; both default to
     * true, and a completed purchase flips the matching one to false in memory and in storage.
     */
    Boolean check, check1;
    SharedPreferences sp1, sp, stopAdsSharedPreference, ades;
    private AdView mAdView1;
    SharedPreferences sharedPreferences;
    /**
     * rate comes from key "key" in "MyPref": onBackPressed opens the rating dialog only when it
     * equals 2, and the dialog writes 3 or 0 back. rate1 comes from "key1", where 0 means the
     * in-app review flow has not completed.
     */
    int rate, rate1;
    /**
     * Cached copies of the "dietitian"/"info" and "diet.chart"/"info1" preference strings; they
     * are rewritten after a type 3 or type 4 purchase.
     */
    String orderId;
    String Info;
    String orderId1;
    String Info1;

    @Override

    protected void

    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b2);
        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        applink = getResources().getString(R.string.applink);
        appname=getResources().getString(R.string.app_name);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> {
            onBackPressed();
        });
        // The same count is read again further down; both reads use the same file and key.
        ades = getSharedPreferences("ades", MODE_PRIVATE);
        ads = ades.getInt("ads", 0);

        back = findViewById(R.id.back);
        next = findViewById(R.id.next);

        stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
        // Because the default is true, a fresh install with no stored value shows ads until a
        // stop-ads purchase writes false.
        check = stopAdsSharedPreference.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // Paging starts the neighbouring screen and finishes this one, so the back stack does not
        // grow as the user moves through the vitamins.
        back.setOnClickListener(v -> {
            Intent i = new Intent(Vitamin_B2.this, Vitamin_B1.class);
            startActivity(i);
            finish();
        });
        next.setOnClickListener(v -> {
            Intent i = new Intent(Vitamin_B2.this, Vitamin_B3.class);
            startActivity(i);
            finish();
        });
        stopads.setOnClickListener(view -> {

        });
        // The stop-ads button is hidden here whatever the stored ads count is; the ads == 3 branch
        // below hides it as well.
        stopads.setVisibility(View.GONE);
        if (ads == 3)

        {
            stopads.setVisibility(View.GONE);
        }
        // Builds a plain-text ACTION_SEND with the app name as subject and a recommendation plus
        // applink as body, shown through a chooser so the user picks the target app.
        shareapp.setOnClickListener(v -> {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String shareBody = "" + getResources().getString(R.string.app_name);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey! I recommend this App for " + getResources().getString(R.string.app_name) + ". Click this link to download.  " + "\n\n" + getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
        });
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);

        // Loads the cached order strings once at creation; the purchase handlers below overwrite
        // both the stored values and these fields.
        sharedPreferences = getSharedPreferences("ashish", MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        // consult and consult1 store orderConsultNo 1, and order stores 2, before opening
        // Contact_Dietician_page. apply() updates the in-memory preferences at once, so a read
        // made after the new activity starts sees the value even before it reaches disk.
        consult.setOnClickListener((view) -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor pseditor = orderConsultPref.edit();
            pseditor.putInt("orderConsultNo", 1);
            pseditor.apply();
            Intent go = new Intent(Vitamin_B2.this, Contact_Dietician_page.class);
            startActivity(go);
        });

        order.setOnClickListener((view) -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor pseditor = orderConsultPref.edit();
            pseditor.putInt("orderConsultNo", 2);
            pseditor.apply();
            Intent go = new Intent(Vitamin_B2.this, Contact_Dietician_page.class);
            startActivity(go);
        });

        consult1.setOnClickListener((view) -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor pseditor = orderConsultPref.edit();
            pseditor.putInt("orderConsultNo", 1);
            pseditor.apply();
            Intent go = new Intent(Vitamin_B2.this, Contact_Dietician_page.class);
            startActivity(go);
        });

        // Opens ProFeaturesMain directly and, unlike the consult buttons, writes no preference
        // first.
        unlock_pro1.setOnClickListener((view) -> {
            Intent go = new Intent(Vitamin_B2.this, ProFeaturesMain.class);
            startActivity(go);
        });

        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(v ->

        {
            Intent ash_contact = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(ash_contact);
        });
        // rate is also reloaded in onStart, so a value written while the user was on another
        // screen is current when they come back.
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        ades = getSharedPreferences("ades", MODE_PRIVATE);
        ads = ades.getInt("ads", 0);

        // All three ad containers start hidden; when ads are enabled, only linearads3 is passed to
        // AdMethod.ShowAds.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);
        // check is a Boolean and is unboxed here. When it is false, loadAd is never called,
        // mInterstitialAd stays null, and onBackPressed's interstitial path just finishes.
        if (check
                == true)

        {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this, frameLayout2, linearads3);
        }

    }

    /**
     * Either path ends the activity: with an ad loaded, finish happens in the dismiss or
     * show-failure callback; without one, it happens here.
     */
    private void

    showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Vitamin_B2.this);
        } else {
            finish();
        }
    }

    /**
     * Requests an interstitial using the unit id from resources. Only the success callback is
     * overridden, so a failed load leaves mInterstitialAd null and back presses fall through to
     * finish.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Calls MainActivity.ShowAdsTimer() before finishing. The field is
                                // cleared so a later back press cannot show the same ad again.
                                MainActivity.ShowAdsTimer();
                                Vitamin_B2.this.finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clears the ad and finishes anyway, so a failed display still
                                // lets the back press leave the screen.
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
     * Shows a custom rating layout. The layout is set after show(), and the findViewById calls
     * then look up views inside it. The dialog cannot be cancelled, so the user must choose one of
     * the buttons or the star row.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Vitamin_B2.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button bawesome = dialog.findViewById(R.id.bawesome);
            Button breason = dialog.findViewById(R.id.breason);
            Button blater = dialog.findViewById(R.id.blater);
            LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);
            // The star row and the awesome button behave the same way. If rate1 is 0, the in-app
            // review flow runs; otherwise "key" is stored as 3, the store link opens and the
            // screen finishes. For example, with rate1 = 0, "key" stays 2, so the dialog returns
            // on the next back press. After a completed review stores key1 = 3, the next tap opens
            // applink instead.
            StarLinear.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            bawesome.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }
            });
            // Storing 3 takes rate away from 2, the value onBackPressed checks, so this screen
            // stops opening the dialog.
            breason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

            });
            // Later also finishes, but stores 0, which likewise differs from the trigger value 2.
            blater.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info and, if that succeeds, launches the review flow. When the flow
     * completes, rate1 becomes 3 on success or 0 otherwise, is stored under "key1", and the screen
     * finishes. If the request itself fails, rate1 is set to 0 in memory only and the screen
     * finishes.
     */
    public void showRateApp() {

        ReviewManager reviewManager = ReviewManagerFactory.create(Vitamin_B2.this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(Vitamin_B2.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                rate1 = 0;
                finish();
            }
        });

    }

    /**
     * Checks run in a fixed order: a pending rating (rate == 2) wins, then
     * MainActivity.ShowAdsRemaining reaching 0 shows the interstitial, and anything else just
     * finishes. For example, rate = 0 with ShowAdsRemaining = 0 calls showInterstitial, which
     * finishes at once if ads were disabled and no ad was loaded.
     */
    @Override

    public void onBackPressed() {
        if (rate == 2) {
            rateus();
        } else if (MainActivity.ShowAdsRemaining==0) {
            showInterstitial();
        } else {
            finish();
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then queries the products once setup reports OK. Other response codes leave the buttons with
     * their onCreate listeners.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_B2.this).
                enablePendingPurchases().setListener(Vitamin_B2.this).build();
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


    /**
     * Queries four in-app product ids. On an OK result with a list, it replaces the click
     * listeners set in onCreate: stop ads buys entry 2, order buys entry 0, and consult and
     * consult1 buy entry 1. Each index refers to the order of the returned list; an index past its
     * end throws inside the try and is only printed.
     */
    public void loadAllSKUs() {
        List<String> skuslist = new ArrayList<>();
        skuslist.add("diet.chart");
        skuslist.add("dietitian.consultation");
        skuslist.add("stop.ads");
        skuslist.add("unlock.pro");
        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();

        builder.setSkusList(skuslist).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(builder.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        stopads.setOnClickListener(v -> {
                            try {
                                // purchaseType is set before the flow starts, because
                                // onPurchasesUpdated and the consume callback use it to decide
                                // which preference to update.
                                purchaseType = 2;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B2.this, billingFlowParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        order.setOnClickListener((view) -> {
                            try {
                                purchaseType = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B2.this, billingFlowParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        consult.setOnClickListener((view) -> {
                            try {
                                purchaseType = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B2.this, billingFlowParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        consult1.setOnClickListener((view) -> {
                            try {
                                purchaseType = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                mBillingClient.launchBillingFlow(Vitamin_B2.this, billingFlowParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                });
    }

    /**
     * On OK, records the purchase by purchaseType, finishes, starts MainActivity and consumes each
     * purchase. On ITEM_ALREADY_OWNED, it applies the same preference writes but skips navigation
     * and consumption. A user cancel is only logged, and other codes are ignored. For example,
     * type 2 with check true stores stop_add = false, so the next onCreate skips loadAd.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor2 = stopAdsSharedPreference.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                    check1 = false;
                }
            } else if (purchaseType == 3) {
                // Type 3 writes the cached orderId back under "dietitian" with the fixed
                // instruction text, then rereads both into the fields. The fallback for a missing
                // key here is a single space, while onCreate uses an empty string.
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("dietitian", orderId);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (purchaseType == 4) {
                // Type 4 blanks both diet-chart strings and mirrors the empty values into the
                // fields.
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // finish() only schedules the end of the activity, so the code after it still runs:
            // MainActivity starts and each purchase is handed to handlePurchase.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor2 = stopAdsSharedPreference.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                    check1 = false;
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("dietitian", orderId);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are left alone.
     * Consuming makes an in-app item buyable again. Once consumption reports OK, the same writes
     * as in onPurchasesUpdated are repeated. For types 1 and 2, only the stored flag is written
     * here, not the check or check1 field.
     */
    void handlePurchase(Purchase purchase) {
        //if item is purchased
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseType == 2) {
                            if (check) {
                                SharedPreferences.Editor editor2 = stopAdsSharedPreference.edit();
                                editor2.putBoolean("stop_add", false);
                                editor2.apply();
                            }
                        } else if (purchaseType == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.apply();
                            }
                        } else if (purchaseType == 3) {
                            SharedPreferences.Editor editor2 = sharedPreferences.edit();
                            editor2.putString("dietitian", orderId);
                            editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor2.apply();
                            orderId = sharedPreferences.getString("dietitian", " ");
                            Info = sharedPreferences.getString("info", " ");
                        } else if (purchaseType == 4) {
                            SharedPreferences.Editor editor2 = sharedPreferences.edit();
                            editor2.putString("diet.chart", "");
                            editor2.putString("info1", "");
                            editor2.apply();
                            orderId1 = sharedPreferences.getString("diet.chart", "");
                            Info1 = sharedPreferences.getString("info1", "");
                        }


                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * Reloads rate every time the screen becomes visible, so a rating choice saved on another
     * screen decides whether the next back press opens the dialog.
     */
    @Override
    protected void

    onStart() {
        super.onStart();
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
