/*
 * Shows the vitamin C food-source page: a table image, three food images, links to the
 * neighbouring vitamin pages, dietitian consult and order buttons, app sharing, ads, a rating
 * prompt and in-app purchases. onCreate copies several SharedPreferences stores into fields: the
 * ad flag, the pro flag, the rating counters and the order strings. It then wires the click
 * listeners. A back press goes through onBackPressed, which opens the rating dialog, shows an
 * interstitial, or simply finishes. When billing connects, loadAllSKUs replaces the order, consult
 * and stop-ads listeners with purchase flows and records a product code in k, which
 * onPurchasesUpdated and the consume callback use to pick which preference to write.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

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
 * Acts as its own PurchasesUpdatedListener, so purchase results from any billing flow launched
 * here come back to onPurchasesUpdated on this instance.
 */
public class Vitamin_C extends Activity implements PurchasesUpdatedListener {
    ImageView imageView1,shareapp,imgback,image1,image5,image9,stopads;
    LinearLayout back,next;
    SharedPreferences stopAdsSharedPreference, sp, ades, sp1, pref1;
    FrameLayout frameLayout,frameLayout2;
    Boolean check, check1;
    AlertDialog dialog;
    /**
     * rate and rate1 mirror the "key" and "key1" ints in the MyPref store, ads comes from the
     * "ades" store and con from "My Pref1". k holds the code of the last purchase flow started: 2
     * for stop-ads and 3 for dietitian order or consult. The purchase handlers also branch on 1
     * and 4.
     */
    int rate, rate1, ads, con = 0, k = 0;
    LinearLayout linearads1, linearads3, linearads4;
    String appname, applink;
    Button unlock_pro1, consult, order, consult1;
    BillingClient mBillingClient;
    InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    SharedPreferences sharedPreferences;
    /**
     * Loaded in onCreate from the "ashish" store with empty-string defaults; the purchase handlers
     * write orderId and Info back into that store.
     */
    String orderId,Info,orderId1,Info1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin_c);

        pref1 = getSharedPreferences("My Pref1", MODE_PRIVATE);
        // A missing key yields 0 rather than an error, so a fresh install starts with con = 0.
        con = pref1.getInt("key1", 0);

        applink = getResources().getString(R.string.applink);

        ades = getSharedPreferences("ades", MODE_PRIVATE);
        ads = ades.getInt("ads", 0);

        imageView1 = findViewById(R.id.image1);
        imageView1.setImageResource(R.drawable.vitaminc_table);
        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);
        image9= findViewById(R.id.img9);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);

        image1.setImageResource(R.drawable.vitc1);
        image5.setImageResource(R.drawable.vitc5);
        image9.setImageResource(R.drawable.vitc9);

        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);

        appname = getResources().getString(R.string.app_name);
        stopAdsSharedPreference = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true when nothing is stored, meaning ads are still shown; a stop-ads
        // purchase writes false here and to the field.
        check = stopAdsSharedPreference.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Same pattern for the pro unlock: true until a purchase with k == 1 stores false under
        // "pro".
        check1 = sp1.getBoolean("pro", true);

        // Back and next each start the adjacent vitamin page and finish this one, so paging
        // replaces the activity instead of stacking pages on the task.
        back.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_C.this,Vitamin_A.class));
            finish();
        });

        next.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_C.this,Vitamin_D.class));
            finish();
        });

        imgback = findViewById(R.id.imgback);
        // Routes the on-screen back arrow through onBackPressed so it follows the same rating and
        // ad logic as the system back key.
        imgback.setOnClickListener(view -> onBackPressed());

        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);

        sharedPreferences = getSharedPreferences("ashish", Context.MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        // Before opening the contact page, both consult buttons store orderConsultNo = 1 and the
        // order button stores 2 in the orderConsultPref store. These listeners stay in place only
        // until loadAllSKUs replaces them with billing flows.
        consult.setOnClickListener(view -> {
            SharedPreferences.Editor orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE).edit();
            orderConsultPref.putInt("orderConsultNo", 1);
            orderConsultPref.apply();
            startActivity(new Intent(Vitamin_C.this, Contact_Dietician_page.class));
        });

        order.setOnClickListener(view -> {
            SharedPreferences.Editor orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE).edit();
            orderConsultPref.putInt("orderConsultNo", 2);
            orderConsultPref.apply();
            startActivity(new Intent(Vitamin_C.this, Contact_Dietician_page.class));
        });

        consult1.setOnClickListener(view -> {
            SharedPreferences.Editor orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE).edit();
            orderConsultPref.putInt("orderConsultNo", 1);
            orderConsultPref.apply();
            startActivity(new Intent(Vitamin_C.this, Contact_Dietician_page.class));
        });

        unlock_pro1.setOnClickListener(view -> {
            // Opens ProFeaturesMain without finishing, so returning lands back on this page.
            startActivity(new Intent(Vitamin_C.this, ProFeaturesMain.class));
        });

        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        sp = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Read again in onStart, so onBackPressed always sees the latest stored value, even if it
        // changed while this page was stopped.
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        // Tapping does nothing until loadAllSKUs installs a listener that launches the stop-ads
        // purchase.
        stopads.setOnClickListener(view -> { });

        stopads.setVisibility(View.GONE);

        if (ads==3){
            stopads.setVisibility(View.GONE);
        }

        // Builds a plain-text ACTION_SEND intent with the app name as subject and a message ending
        // in the applink string, then offers it through a chooser so the user picks the target app
        // each time.
        shareapp.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
            String shareMessage = "Hey! I recommend this App for " + getResources().getString(R.string.app_name) + ". Click this link to download.  " + "\n\n" + getResources().getString(R.string.applink);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        });

        // All three ad containers start hidden; linearads4 is passed to AdMethod.ShowAds along
        // with its placeholder frame.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // Only when no stop-ads purchase has been stored, that is when check is true, is the
        // interstitial preloaded and AdMethod.ShowAds called; otherwise no ad request is made from
        // this page.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2=findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(Vitamin_C.this,frameLayout2,linearads4);
        }
    }

    /**
     * If an interstitial is loaded, it is shown, and the page finishes later in the dismiss or
     * failure callback. If not, the page finishes at once, so a back press always closes the page.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * The load is asynchronous: mInterstitialAd stays null until onAdLoaded runs, so a back press
     * before then just finishes. No load-failure override exists, so on failure the field simply
     * stays null.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // The full-screen callback is attached before the ad can be shown, so finish is
                // always reached after dismissal or a failed show.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal, MainActivity.ShowAdsTimer is called, the page closes,
                        // and the reference is cleared so a used ad is never shown twice.
                        MainActivity.ShowAdsTimer();
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        finish();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } });
    }

    /**
     * Shows a non-cancelable rating dialog, so the user must choose one of its buttons. Tapping
     * the star row or bawesome starts the in-app review when rate1 is 0, or otherwise stores rate
     * 3 and opens applink. breason stores 3 and blater stores 0. Any exception is printed, and no
     * dialog appears.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Vitamin_C.this).create();
            dialog.show();
            // The content view is set after show because AlertDialog installs its own layout when
            // it is first shown, which would replace a layout set earlier.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            Button bawesome = (Button) dialog.findViewById(R.id.bawesome);
            Button breason = (Button) dialog.findViewById(R.id.breason);
            Button blater = (Button) dialog.findViewById(R.id.blater);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            linearLayout.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    // onBackPressed opens this dialog only when the stored rate is 2. Storing 3
                    // here, or 0 for later, means the next back press goes straight to the ad or
                    // finish path.
                    rate = 3;
                    sp = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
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
                    sp = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });
            breason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            blater.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Requests review info asynchronously, then launches the review flow with it. When the flow
     * completes, rate1 becomes 3 on success or 0 otherwise, is stored under "key1", and the page
     * finishes. If the request itself fails, rate1 is set to 0 only in memory before finishing.
     */
    public void showRateApp() {
        final ReviewManager manager = ReviewManagerFactory.create(Vitamin_C.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Vitamin_C.this, reviewInfo);
                flow.addOnCompleteListener(task12 -> {
                    if (task12.isSuccessful()) {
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
     * The checks run in a fixed order. Rating has priority over ads: with rate == 2 the dialog
     * opens even when an interstitial is ready.
     */
    @Override
    public void onBackPressed() {
        if (rate == 2) {
            rateus();
        } else if (MainActivity.ShowAdsRemaining == 0) {
            showInterstitial();
        } else {
            finish();
        }
    }

    /**
     * Builds a client with pending purchases enabled and this activity as the purchase listener.
     * SKUs are loaded only when setup reports OK. A disconnect does nothing, so nothing reconnects
     * the client and the billing listeners are never installed.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_C.this).enablePendingPurchases().setListener(Vitamin_C.this).build();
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
     * Queries four in-app product ids, and once the query reports OK with a non-null list, swaps
     * the button listeners for purchase flows. Each button takes a fixed index of the returned
     * list: stopads uses 2, order uses 0, and both consult buttons use 1. Each also sets k first,
     * so the result callback knows what was bought. An index past the list's end throws inside the
     * try and is only printed.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The callback may arrive on a background thread, but it only assigns listeners, which run
        // later on the UI thread when tapped.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    stopads.setOnClickListener(view -> {
                        try {
                            k = 2;
                            BillingFlowParams pp1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                            mBillingClient.launchBillingFlow(Vitamin_C.this, pp1);
                        } catch (Exception e) { e.printStackTrace(); }
                    });
                    order.setOnClickListener(view -> {
                        try {
                            k = 3;
                            BillingFlowParams pp1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            mBillingClient.launchBillingFlow(Vitamin_C.this, pp1);
                        } catch (Exception e) { e.printStackTrace(); }
                    });
                    consult.setOnClickListener(view -> {
                        try {
                            k = 3;
                            BillingFlowParams pp1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Vitamin_C.this, pp1);
                        } catch (Exception e) { e.printStackTrace(); }
                    });
                    consult1.setOnClickListener(view -> {
                        try {
                            k = 3;
                            BillingFlowParams pp1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Vitamin_C.this, pp1);
                        } catch (Exception e) { e.printStackTrace(); }
                    });
                }
            }
        });
    }

    /**
     * Response code 0 is OK, 1 is user-cancelled and 7 is item-already-owned in the billing
     * library's codes. On OK, the k-selected preference is written, this page is replaced by
     * MainActivity, and each purchase is passed to handlePurchase. On 7 the same writes happen,
     * but the page stays open and nothing is consumed. Cancel only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            if(k==2){
                // Guarded by check, so the "stop_add" flag and the field are written only once,
                // even if the callback fires again; for example, a second OK with k == 2 writes
                // nothing.
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1){
                    SharedPreferences.Editor editor=sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }else if (k==3) {
                // Writes back the orderId loaded in onCreate together with a fixed instruction
                // message, then rereads both. The fallback " " is used only if a key is missing.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }else if (k==4){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // finish and the MainActivity start happen before consumption begins, so the consume
            // callback in handlePurchase may run after this activity has finished.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == 7) {
            if(k==2){
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1){
                    SharedPreferences.Editor editor=sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }else if (k==3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }else if (k==4){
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
     * Consumes only purchases in the PURCHASED state; pending ones are left untouched. Consuming
     * makes the product available to buy again. On a successful consume, the callback repeats the
     * k-based preference writes. Unlike onPurchasesUpdated, it does not set check or check1 to
     * false.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, s) -> {
                // Logs the billing debug message for every consume result, including failures,
                // before the code check.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == 0) {
                    if(k==2){
                        if (check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }else if (k==1){
                        if (check1){
                            SharedPreferences.Editor editor=sp1.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();
                        }
                    }else if (k==3) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");
                    }else if (k==4){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1", "");
                    }
                }
            };
            // Runs asynchronously, so the listener reads k and the other fields when it fires. If
            // another flow has started by then, k may already hold a different code.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Rereads rate each time the page becomes visible, because the rating dialog or other screens
     * may have changed "key" in MyPref since onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
    }

    /**
     * Clears the four image views so the large drawables are released with the destroyed activity
     * rather than held by the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageView1.setImageResource(0);
        image1.setImageResource(0);
        image5.setImageResource(0);
        image9.setImageResource(0);
    }
}
