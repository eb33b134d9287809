/*
 * Shows the vitamin D food-source page and wires its navigation, sharing, consultation, ad and
 * in-app purchase controls. onCreate loads several preference files (ad flag, pro flag,
 * consultation order text, rating counters) into fields, then attaches click handlers and, when
 * ads are enabled, preloads a full-screen ad and fills a banner slot. Leaving the page goes
 * through onBackPressed, which shows the rating dialog, the preloaded ad, or simply finishes.
 * setupBillingClient connects billing and, through loadAllSKUs, rebinds the purchase buttons.
 * pendingPurchaseType, set just before each billing flow, tells onPurchasesUpdated and
 * handlePurchase which preference to update.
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

import androidx.annotation.NonNull;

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

public class Vitamin_D extends Activity implements PurchasesUpdatedListener {
    ImageView imgback;
    LinearLayout back, next;
    ImageView image1, image4;
    String applink, appname;
    ImageView stopads;
    ImageView shareapp;
    Button unlock_pro1;
    /**
     * True while ads should be shown; read from "stop_add" with a default of true, so a fresh
     * install shows ads until a purchase callback writes false.
     */
    Boolean check;
    InterstitialAd mInterstitialAd;
    /**
     * Same pattern as check for the "pro" flag in the "unlock" file: true until a purchase
     * callback writes false.
     */
    Boolean check1;
    SharedPreferences prefs;
    /**
     * Mirrors "key" in MyPref. A value of 2 makes the back action open the rating dialog, and the
     * dialog buttons store 3 or 0, so the prompt stops or waits for the next time the value
     * becomes 2.
     */
    int rate;
    /**
     * Mirrors "key1" in MyPref. It becomes 3 only after the in-app review flow completes
     * successfully; while it is 0 the rating dialog offers the in-app review instead of opening
     * the store link.
     */
    int rate1;
    Button consult;
    Button consult1;

    private AdView mAdView1;
    LinearLayout linearads1;
    LinearLayout linearads3;
    LinearLayout linearads4;
    SharedPreferences stopAdsSharedPreference;
    SharedPreferences unlockPrefs;
    SharedPreferences sharedPreferences;
    String orderId;
    String orderId1;
    String Info;
    String Info1;
    /**
     * Purchase kind for the billing flow in progress: 2 for ad removal, 3 for order and
     * consultation. Click handlers set it just before launching billing, and the asynchronous
     * callbacks read it later, so the last button pressed decides how a result is recorded.
     */
    int pendingPurchaseType = 0;
    BillingClient mBillingClient;
    Button order;
    AlertDialog dialog;
    FrameLayout frameLayout;
    FrameLayout frameLayout2;
    int adsCount;
    SharedPreferences adsPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vitamin_d);

        back = findViewById(R.id.back);
        next = findViewById(R.id.next);

        image1 = findViewById(R.id.img1);
        image4 = findViewById(R.id.img4);
        image1.setImageResource(R.drawable.vitd1);
        image4.setImageResource(R.drawable.vitd4);

        applink = getResources().getString(R.string.applink);
        appname = getResources().getString(R.string.app_name);

        adsPrefs = getSharedPreferences("ades", MODE_PRIVATE);
        // Read from the "ades" file with 0 as the default.
        adsCount = adsPrefs.getInt("ads", 0);
        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        stopAdsSharedPreference =  getSharedPreferences("payment",MODE_PRIVATE);
        check =  stopAdsSharedPreference.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        check1 =  unlockPrefs.getBoolean("pro",true);

        consult=findViewById(R.id.consult);
        order=findViewById(R.id.order);

        consult1=findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);
        sharedPreferences =  getSharedPreferences("sample_user",Context.MODE_PRIVATE);
        // An empty string means no consultation order has been recorded; the purchase callbacks
        // later write the current value back together with the info text.
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        back.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_D.this, Vitamin_C.class));
            finish();
        });

        next.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_D.this, Vitamin_E.class));
            finish();
        });

        // Before billing is ready, each consultation or order button records which button was
        // pressed (1 for consultations, 2 for an order) and opens the contact page. apply()
        // updates the in-memory preferences at once, so the value is readable as soon as the next
        // screen starts.
        consult.setOnClickListener(view -> {
            SharedPreferences pref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("orderConsultNo", 1);
            edit.apply();
            startActivity(new Intent(Vitamin_D.this, Contact_Dietician_page.class));
        });

        order.setOnClickListener(view -> {
            SharedPreferences pref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("orderConsultNo", 2);
            edit.apply();
            startActivity(new Intent(Vitamin_D.this, Contact_Dietician_page.class));
        });

        consult1.setOnClickListener(view -> {
            SharedPreferences pref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("orderConsultNo", 1);
            edit.apply();
            startActivity(new Intent(Vitamin_D.this,Contact_Dietician_page.class));
        });


        // The pro screen and the contact screen open on top of this one without finishing it.
        unlock_pro1.setOnClickListener(view -> startActivity(new Intent(Vitamin_D.this,ProFeaturesMain.class)));
        findViewById(R.id.contact).setOnClickListener(view -> startActivity(new Intent(getApplicationContext(),Aboutus.class)));

        // Empty until loadAllSKUs replaces it with a handler that launches the ad-removal
        // purchase; until then a tap does nothing.
        stopads.setOnClickListener(view -> {
        });


        // Builds a plain-text share intent containing the app name and store link, then lets the
        // user pick the target app through a chooser.
        shareapp.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT,"Hey! I recommend this App for " +getResources().getString(R.string.app_name)+ ". Click this link to download.  \n\n"+getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(share, "Share link!"));
        });

        imgback = findViewById(R.id.imgback);
        // Routes the on-screen back arrow through onBackPressed so it follows the same rating and
        // ad logic as the system back key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });

        // The button starts hidden whatever adsCount holds.
        stopads.setVisibility(View.GONE);
        if (adsCount == 3) {
            stopads.setVisibility(View.GONE);

        }

        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Both rating counters default to 0 when absent; rate is read again in onStart.
        rate = prefs.getInt("key", 0);
        rate1 = prefs.getInt("key1", 0);
        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden.
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // Ads load only while check is true. If it is false, loadAd never runs, mInterstitialAd
        // stays null, and showInterstitial falls through to finish.
        if(check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);

            AdMethod.ShowAds(Vitamin_D.this,frameLayout2,linearads4);
        }
    }

    /**
     * If an ad is loaded, showing it defers closing the page to the ad callbacks, which finish
     * after dismissal or a failure to show. If no ad has arrived yet, the page finishes
     * immediately.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Vitamin_D.this);
        } else {
            finish();
        }
    }

    /**
     * Loading is asynchronous: mInterstitialAd stays null until onAdLoaded runs, so a back press
     * before then closes the page without an ad. Load failures leave it null as well.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The callbacks are attached before the ad is shown, so every exit from
                        // the full-screen ad also finishes this page.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MainActivity.ShowAdsTimer();
                                // Clearing the reference after dismissal keeps a spent ad from
                                // being shown again; a later back press simply finishes.
                                finish();
                                mInterstitialAd= null;
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd= null;
                                // A failed show still closes the page, so the user is not left on
                                // it after pressing back.
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

    }


    /**
     * Shows a rating dialog that cannot be cancelled, so the user must choose one of its buttons.
     * Example: with rate at 2, back opens the dialog; choosing later stores 0, so the next back
     * press takes the ad path instead. Any exception while building the dialog, such as a view
     * missing from the layout, is printed and the page stays open.
     */
    public void rateus(){
        try {


            AlertDialog custom_dialog = new AlertDialog.Builder(Vitamin_D.this).create();
            custom_dialog.show();
            // The custom layout is set after show() because the dialog's window content is created
            // when it is shown; buttons are looked up only after that.
            custom_dialog.setContentView(R.layout.rateus);
            custom_dialog.setCancelable(false);
            Button bawesome = (Button) custom_dialog.findViewById(R.id.bawesome);
            Button breason = (Button) custom_dialog.findViewById(R.id.breason);
            Button blater = (Button) custom_dialog.findViewById(R.id.blater);

            LinearLayout llStars = (LinearLayout) custom_dialog.findViewById(R.id.StarLinear);
            // Tapping the stars acts like the positive button. While rate1 is 0 it runs the in-app
            // review. Otherwise it stores rate 3, so the prompt is not shown again, and opens the
            // store link from applink in an external viewer.
            llStars.setOnClickListener(view -> {
                if(rate1==0){
                    showRateApp();
                    custom_dialog.dismiss();
                }
                else {
                    custom_dialog.dismiss();
                    finish();
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri marketUri = Uri.parse(applink);
                    Intent marketIntent= new Intent(Intent.ACTION_VIEW,marketUri);
                    startActivity(marketIntent);
                }


            });

            bawesome.setOnClickListener(view -> {
                if(rate1==0){
                    showRateApp();
                    custom_dialog.dismiss();
                }
                else {
                    custom_dialog.dismiss();
                    finish();
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri marketUri = Uri.parse(applink);
                    Intent marketIntent= new Intent(Intent.ACTION_VIEW,marketUri);
                    startActivity(marketIntent);

                }


            });

            // Declining stores rate 3, the same value as a positive answer, so onBackPressed stops
            // prompting either way.
            breason.setOnClickListener(view -> {
                custom_dialog.dismiss();
                finish();
                rate = 3;
                prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            // Postponing stores rate 0; the dialog appears again only once "key" is set back to 2.
            blater.setOnClickListener(view -> {
                custom_dialog.dismiss();
                finish();
                rate = 0;
                prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the review service for a ReviewInfo and launches the review flow with it. The flow's
     * result sets rate1 to 3 on success or 0 otherwise and stores it in "key1". The page finishes
     * in every branch. When the initial request fails, rate1 is reset in memory only and is not
     * written.
     */
    public void showRateApp(){

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // launchReviewFlow needs this Activity as the host; its completion only reports
                // that the flow ended, and the code treats success as "rated".
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    if(task2.isSuccessful()){
                        rate1 = 3;
                    }
                    else {
                        rate1 = 0;
                    }
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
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


    @Override
    public void onBackPressed() {
        // Rating takes priority: with rate at 2 the dialog is shown and the page stays open until
        // a button is chosen.
        if(rate==2) {
            rateus();
        }
        else{
            // The interstitial is attempted only when MainActivity.ShowAdsRemaining is 0;
            // otherwise the page closes without an ad.
            if(MainActivity.ShowAdsRemaining==0){
                showInterstitial();
            }
            else {
                finish();
            }
        }

    }

    /**
     * The billing client is built with pending purchases enabled and with this Activity as the
     * listener, so purchase results arrive in onPurchasesUpdated. Products are queried only when
     * setup returns OK. A disconnect is ignored and nothing reconnects, so the buttons keep their
     * earlier handlers.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_D.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Requests details for four in-app product ids. On an OK result with a non-null list, it
     * replaces the handlers of stopads, order, consult and consult1. After that, those buttons
     * launch purchases instead of opening the contact page. The entry each button buys is chosen
     * by its position in the returned list.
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
                    // Process the result.
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null) {
                            stopads.setOnClickListener(view -> {
                                try {
                                    pendingPurchaseType = 2;
                                    // Index 2 is used for ad removal. If the list has three or
                                    // fewer entries, get throws, the exception is printed, and the
                                    // tap has no effect.
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                    mBillingClient.launchBillingFlow(Vitamin_D.this, billingFlowParams);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            });

                            order.setOnClickListener(view -> {
                                try {
                                    // Order and both consultation buttons set type 3, so all of
                                    // them are recorded the same way in the callbacks; only the
                                    // list index (0 or 1) differs.
                                    pendingPurchaseType = 3;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Vitamin_D.this, billingFlowParams);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            });

                            consult.setOnClickListener(view -> {
                                try {
                                    pendingPurchaseType = 3;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(Vitamin_D.this, billingFlowParams);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            });

                            consult1.setOnClickListener(view -> {
                                try{
                                    pendingPurchaseType = 3;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(Vitamin_D.this, billingFlowParams);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            });


                        }
                    }
                });
    }
    /**
     * Receives every billing result for this client. On OK it records the purchase kind, finishes
     * this page, opens MainActivity and consumes each returned purchase. ITEM_ALREADY_OWNED
     * records the same flags but neither navigates nor consumes. A user cancel is only logged, and
     * any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingPurchaseType == 2) {
                // The check guard writes the ad flag only once per page instance, because check is
                // cleared right after the write.
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }


            }
            else if (pendingPurchaseType == 1) {
                if(check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
            else if (pendingPurchaseType == 3) {
                // Stores the current orderId back under "dietitian" together with the instruction
                // text. Re-reading right after apply() returns the values just written, so the " "
                // defaults are never used here.
                SharedPreferences.Editor editor= sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }
            else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor editor= sharedPreferences.edit();

                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // finish() marks this page for closing, but the Activity is still valid, so
            // startActivity on the next line still opens MainActivity.
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            if (purchases != null) {

                // Each purchase is handed to handlePurchase, which consumes it so the in-app
                // product can be bought again.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);


                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment","cancel");

            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item is treated as proof of purchase, so the same flags are written
            // as on a successful purchase.
            if (pendingPurchaseType == 2) {

                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }


            }
            else if (pendingPurchaseType == 1) {

                if(check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                    check1 = false;
                }
            }
            else if (pendingPurchaseType == 3) {

                SharedPreferences.Editor editor= sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }
            else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor editor= sharedPreferences.edit();

                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }



        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped and produce no
     * preference change here. When consumption returns OK, the listener repeats the flag writes
     * according to pendingPurchaseType. Unlike onPurchasesUpdated, it does not clear check or
     * check1.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                // Logs the consume result's debug message whatever the response code.
                Log.i(TAG, billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (pendingPurchaseType == 2) {
                        if(check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }


                    }
                    else if (pendingPurchaseType == 1) {
                        if(check1) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }
                    else if (pendingPurchaseType == 3) {

                        SharedPreferences.Editor editor= sharedPreferences.edit();
                        editor.putString("dietitian",orderId);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();

                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");
                    }
                    else if (pendingPurchaseType == 4) {
                        SharedPreferences.Editor editor= sharedPreferences.edit();

                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();

                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1", "");
                    }
                }
            };

            // Consumption runs asynchronously. By the time the listener fires this page may
            // already be finishing, but it still writes only to SharedPreferences and fields.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reading "key" each time the page becomes visible picks up rating changes made on
        // other screens since onCreate.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = prefs.getInt("key", 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both images when the page is destroyed drops the ImageViews' references to the
        // large drawables set in onCreate.
        image1.setImageResource(0);
        image4.setImageResource(0);

    }


}
