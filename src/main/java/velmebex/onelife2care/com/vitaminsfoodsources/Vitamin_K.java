/*
 * Shows a vitamin K information screen with four food images, links to the neighbouring vitamin
 * screens, and buttons for consultation, pro features, contact and sharing. Ads depend on the
 * "stop_add" flag in the "payment" preferences: when it is true, an interstitial is preloaded and
 * a placeholder ad is handed to AdMethod. Leaving the screen always goes through onBackPressed,
 * which opens the rating dialog, shows the interstitial or finishes. The ad and review callbacks
 * finish the activity themselves. The billing methods query products, rebind the purchase buttons
 * to billing flows, and record each result in shared preferences, choosing the entry by
 * pendingPurchaseType.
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

public class Vitamin_K extends Activity implements  PurchasesUpdatedListener {

    /**
     * Play Billing client built in setupBillingClient; loadAllSKUs, the launch listeners and
     * consumeAsync all dereference it, so it must be built before any of them run.
     */
    BillingClient mBillingClient;
    LinearLayout next,back;
    FrameLayout frameLayout,frameLayout2;

    ImageView imgback,shareapp,stopads,imageView1,image1,image5,image9,image14;
    LinearLayout linearads1,linearads3,linearads4;
    /**
     * check mirrors "stop_add" in the "payment" preferences (default true, ads on). check1 mirrors
     * "pro" in the "unlock" preferences (default true). Only an OK or already-owned billing result
     * flips either one to false.
     */
    Boolean check,check1;
    String appname,applink;


    Button consult,order,consult1,unlock_pro1;

    /**
     * Cached copies of the "ashish" preference keys dietitian, info, diet.chart and info1, read in
     * onCreate and rewritten by the purchase result handlers.
     */
    String orderId,Info,orderId1,Info1;
    /**
     * Tells the asynchronous purchase callbacks which entitlement to record: 2 is ad removal, 3 is
     * order or consultation. The result handlers also branch on 1 and 4.
     */
    int pendingPurchaseType = 0;
    /**
     * Null until onAdLoaded stores an ad, and reset to null after the ad is dismissed or fails to
     * show, so showInterstitial falls back to a plain finish().
     */
    InterstitialAd mInterstitialAd;

    SharedPreferences ades;
    int ads;
    SharedPreferences stopAdsSharedPreference,unlockPrefs,sharedPreferences;
    private AdView mAdView1;

    AlertDialog dialog;

    /**
     * rate mirrors "key" in "MyPref": a value of 2 makes back open the rating dialog, and the
     * dialog writes 3 or 0. rate1 mirrors "key1": a value of 3 means an in-app review flow once
     * completed. con comes from a different file, "My Pref1", under the same key name "key1".
     */
    int rate,rate1,con=0;
    SharedPreferences prefs,pref1;



    /**
     * Binds views and listeners, loads the cached preference values, and starts ad loading when
     * ads are enabled; the purchase listeners set later by loadAllSKUs replace some of these
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin_k);
        back=findViewById(R.id.back);
        next=findViewById(R.id.next);

        imageView1= findViewById(R.id.image1);
        imageView1.setBackgroundResource(R.drawable.vitamink);

        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);
        image9 = findViewById(R.id.img9);
        image14 = findViewById(R.id.img14);

        image1.setImageResource(R.drawable.vitk1);
        image5.setImageResource(R.drawable.vitk5);
        image9.setImageResource(R.drawable.vitk9);
        image14.setImageResource(R.drawable.vitk14);

        appname=getResources().getString(R.string.app_name);
        applink=getResources().getString(R.string.applink);
        pref1 = getSharedPreferences("My Pref1", MODE_PRIVATE);
        // Reads from "My Pref1", not "MyPref", so this is not the value that rate1 holds.
        con=pref1.getInt("key1", 0);


        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        ades = getSharedPreferences("ades", MODE_PRIVATE);
        // ads is read from the "ades" preferences and is only compared with 3 below.
        ads = ades.getInt("ads", 0); //0 is the default value

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true when the key was never written; the purchase handlers only ever store
        // false here.
        check1=unlockPrefs.getBoolean("pro",true);
        consult=findViewById(R.id.consult);
        order=findViewById(R.id.order);
        consult1=findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);
        sharedPreferences = getSharedPreferences("ashish", MODE_PRIVATE);
        // Empty-string defaults keep these fields non-null before any order has been recorded.
        orderId=sharedPreferences.getString("dietitian","");
        Info=sharedPreferences.getString("info","");
        orderId1=sharedPreferences.getString("diet.chart","");
        Info1=sharedPreferences.getString("info1","");


        // finish() right after startActivity replaces this screen instead of stacking it, so back
        // from the next vitamin screen does not return here; next behaves the same way.
        back.setOnClickListener(view -> {
            Intent my_intent=new Intent(Vitamin_K.this,Vitamin_E.class);
            startActivity(my_intent);
            finish();

        });

        next.setOnClickListener(view -> {
            Intent  my_intent=new Intent(Vitamin_K.this,Vitamin_B1.class);
            startActivity(my_intent);
            finish();

        });

        consult.setOnClickListener(view -> {
            // apply() updates the in-memory preferences at once, so Contact_Dietician_page,
            // started on the next line, already sees orderConsultNo. Here consult writes 1, order
            // writes 2 and consult1 writes 1 to the same key.
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo",1);
            myEdit.apply();
            Intent  my_intent=new Intent(Vitamin_K.this,Contact_Dietician_page.class);
            startActivity(my_intent);
        });
        order.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo",2);
            myEdit.apply();
            Intent  my_intent=new Intent(Vitamin_K.this,Contact_Dietician_page.class);
            startActivity(my_intent);
        });
        consult1.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref",MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo",1);
            myEdit.apply();
            Intent  my_intent=new Intent(Vitamin_K.this,Contact_Dietician_page.class);
            startActivity(my_intent);
        });

        // Unlike the consult and order buttons, this one records nothing and keeps this screen
        // open.
        unlock_pro1.setOnClickListener(view -> {
            Intent  my_intent=new Intent(Vitamin_K.this, ProFeaturesMain.class);
            startActivity(my_intent);
        });
        Button contact=findViewById(R.id.contact);
        contact.setOnClickListener(view -> {
            Intent in=new Intent(getApplicationContext(),Aboutus.class);
            startActivity(in);

        });
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Also reread in onStart, which runs after onCreate and again on every return to the
        // screen, so rate follows changes made elsewhere.
        rate = prefs.getInt("key", 0); //0 is the default value.
        rate1 = prefs.getInt("key1", 0); //0 is the default value.
        imgback=findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> {
            // Sends the on-screen back icon through the same rating, ad and finish logic as the
            // system back key.
            onBackPressed();
        });

        // No-op until loadAllSKUs replaces this listener with one that launches the ad-removal
        // purchase.
        stopads.setOnClickListener(view -> {
        });

        shareapp.setOnClickListener(view -> {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT,""+getResources().getString(R.string.app_name));
            // Builds the share text from the app_name and applink string resources and lets the
            // user pick the target app through a chooser.
            share.putExtra(Intent.EXTRA_TEXT,"Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(share, "Share link!"));


        });


        // The stop-ads button is hidden whatever value ads holds.
        stopads.setVisibility(View.GONE);
        if(ads==3){


            stopads.setVisibility(View.GONE);


        }

        linearads1 = findViewById(R.id.linearads1);
        linearads4 = findViewById(R.id.linearads4);
        linearads3 = findViewById(R.id.linearads3);

        // All three ad containers start hidden; linearads4 is passed to AdMethod.ShowAds together
        // with frameLayout2.
        linearads1.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        linearads4.setVisibility(View.GONE);
        stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
        // Default true: ads stay on until a type-2 purchase stores false under "stop_add".
        check=stopAdsSharedPreference.getBoolean("stop_add",true);


        // When ads are off, loadAd is skipped, so mInterstitialAd stays null and back simply
        // finishes the activity.
        if(check)
        {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this,frameLayout2,linearads4);
        }
    }
    /**
     * When an ad is available, finishing is left to the full-screen callbacks set in loadAd
     * (dismissed or failed to show), so the activity stays open behind the ad.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise just close the screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();

        }
    }

    /**
     * Loading is asynchronous; if back is pressed before onAdLoaded runs, showInterstitial finds
     * null and finishes with no ad.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Vitamin_K.this,getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        MainActivity.ShowAdsTimer();
                        // MainActivity.ShowAdsTimer runs only after an ad was really dismissed,
                        // not on a show failure, and before the screen closes.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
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
     * Shows a custom rating dialog that back cannot cancel; every button dismisses it. The star
     * row and "awesome" act the same way. If rate1 is 0 (no completed in-app review), they hand
     * off to showRateApp, which finishes the activity itself. Otherwise they finish, store 3 under
     * "key" and open applink. "reason" only stores 3, and "later" stores 0.
     */
    public void rateus() {
        try {

            final AlertDialog dialog = new AlertDialog.Builder(Vitamin_K.this).create();
            // show() comes before setContentView because AlertDialog installs its own content
            // during the first show, which would otherwise replace the custom layout.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false); // this dialog cannot be closed by back button
            Button awesome = (Button) dialog.findViewById(R.id.bawesome);
            Button reason = (Button) dialog.findViewById(R.id.breason);
            Button later = (Button) dialog.findViewById(R.id.blater);
            LinearLayout starlin = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            starlin.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    // Storing 3 under "key" stops onBackPressed from reopening this dialog, since
                    // it only does so when rate is 2.
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate); // value to store
                    editor.apply();
                    // applink comes from the applink string resource read in onCreate and is
                    // opened with an ACTION_VIEW intent.
                    Uri uri = Uri.parse(applink);
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(in);
                }
            });
            awesome.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate); // value to store
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(in);
                }
            });
            reason.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                rate = 3;
                prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rate); // value to store
                editor.apply();
            });
            later.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                // 0 is also not 2, so the dialog does not come back on the next back press unless
                // "key" is set to 2 again.
                rate = 0;
                prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rate); // value to store
                editor.apply();
            });
        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and the activity then stays
            // open.
            e.printStackTrace();
        }
    }

    /**
     * Requests ReviewInfo from the Play review API and launches the in-app review flow with it;
     * every completion path finishes the activity.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(Vitamin_K.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; remember whether it completed successfully.
                    if (task1.isSuccessful()) {
                        // Once 3 is stored under "key1", later rateus calls skip the in-app flow
                        // and open applink instead.
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key1", rate1); // value to store
                    editor.apply();
                    finish();
                });
            } else {
                // There was some problem, continue regardless of the result.
                rate1 = 0;
                // On a failed request, rate1 is reset only in memory, not written to "key1", and
                // the screen still closes.
                finish();
            }
        });
    }

    /**
     * rate == 2 wins first. Otherwise the interstitial is attempted only when
     * MainActivity.ShowAdsRemaining is 0. For example, with rate 0 and ShowAdsRemaining 0,
     * showInterstitial runs; with ShowAdsRemaining 1, the screen simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (rate == 2) {
            rateus();

        } else {
            if(MainActivity.ShowAdsRemaining==0) {
                showInterstitial();
            }else{
                finish();

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rereads "key" every time the screen becomes visible, so a rating choice stored elsewhere
        // changes the back behaviour here.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = prefs.getInt("key", 0); //0 is the default value.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing 0 clears each background and image, dropping the references to the drawables set
        // in onCreate.
        imageView1.setBackgroundResource(0);
        image1.setImageResource(0);
        image5.setImageResource(0);
        image9.setImageResource(0);
        image14.setImageResource(0);
    }

    /**
     * enablePendingPurchases is part of the builder setup, and setListener(this) routes purchase
     * results to onPurchasesUpdated. Products are queried only after setup reports OK.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries four in-app product IDs. On success it replaces the click listeners of stopads,
     * order, consult and consult1 so they launch billing flows. Each button picks its product by
     * position in the returned list: stop ads 2, order 0, both consult buttons 1. Any exception,
     * such as an index beyond the list, is caught and printed.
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
                (billingResult, skuDetails) -> {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            &&
                            skuDetails != null) {
                        stopads.setOnClickListener(view -> {
                            try {
                                // The type must be set before launching, because
                                // onPurchasesUpdated arrives later and only this field tells it
                                // which preference to write.
                                pendingPurchaseType = 2;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails.get(2))
                                        .build();
                                mBillingClient.launchBillingFlow(
                                        Vitamin_K.this,
                                        flowParams);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        });
                        order.setOnClickListener(view -> {
                            try {
                                // Order and both consult buttons share type 3, so their results
                                // are recorded the same way.
                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails.get(0))
                                        .build();
                                mBillingClient.launchBillingFlow(
                                        Vitamin_K.this,
                                        flowParams);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        });
                        consult.setOnClickListener(view -> {
                            try {
                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails.get(1))
                                        .build();
                                mBillingClient.launchBillingFlow(
                                        Vitamin_K.this,
                                        flowParams);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        });
                        consult1.setOnClickListener(view -> {
                            try {
                                pendingPurchaseType = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails.get(1))
                                        .build();
                                mBillingClient.launchBillingFlow(
                                        Vitamin_K.this,
                                        flowParams);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        });
                    }
                }
        );
    }

    /**
     * On OK, writes the preference for the current type, then finishes, opens MainActivity and
     * passes each purchase to handlePurchase to be consumed. On ITEM_ALREADY_OWNED, it makes the
     * same preference writes but neither navigates nor consumes. A cancel is only logged, and
     * other response codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(pendingPurchaseType == 2){
                // The check guard plus check = false makes the write happen once per instance. For
                // example, type 2 with check true stores "stop_add" false, so the next onCreate
                // reads false and skips loadAd.
                if(check){
                    SharedPreferences.Editor myEdit = stopAdsSharedPreference.edit();
                    myEdit.putBoolean("stop_add", false);
                    myEdit.apply();
                    check = false;


                }
            }else if(pendingPurchaseType == 1){
                if(check1){
                    SharedPreferences.Editor myEdit1 = unlockPrefs.edit();
                    myEdit1.putBoolean("pro", false);
                    myEdit1.apply();
                    check1 = false;
                }
            }else if(pendingPurchaseType == 3)
            {
                // Stores the current orderId field, not a value taken from the purchase, back
                // under "dietitian", with a fixed instruction text under "info". The fields are
                // then reread from the keys just written.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId=sharedPreferences.getString("dietitian", " ");
                Info=sharedPreferences.getString("info", " ");
            }
            else if(pendingPurchaseType == 4){
                // Type 4 clears both diet-chart keys and their cached fields to empty strings.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");

                editor.apply();
                orderId1=sharedPreferences.getString("diet.chart", "");
                Info1=sharedPreferences.getString("info1", "");


            }
            // finish() only marks the activity to close, so the MainActivity start and the
            // purchase loop below still run.
            finish();
            Intent  my_intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(my_intent);
            // The purchase list can be null even on OK, in which case nothing is consumed.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment","cancel");
            // Handle an error caused by a user cancelling the purchase flow.
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // Already-owned items restore the local flags just as a new purchase does, without
            // consuming anything or leaving the screen.
            if(pendingPurchaseType == 2){
                if(check){
                    SharedPreferences.Editor myEdit = stopAdsSharedPreference.edit();
                    myEdit.putBoolean("stop_add", false);
                    myEdit.apply();
                    check = false;


                }
            }else if(pendingPurchaseType == 1){
                if(check1){
                    SharedPreferences.Editor myEdit1 = unlockPrefs.edit();
                    myEdit1.putBoolean("pro", false);
                    myEdit1.apply();
                    check1 = false;



                }
            }else if(pendingPurchaseType == 3)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId=sharedPreferences.getString("dietitian", " ");
                Info=sharedPreferences.getString("info", " ");
            }
            else if(pendingPurchaseType == 4){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");

                editor.apply();
                orderId1=sharedPreferences.getString("diet.chart", "");
                Info1=sharedPreferences.getString("info1", "");


            }

        }

    }

    /**
     * Consumes only purchases in the PURCHASED state, so a pending purchase is left alone.
     * Consuming lets the in-app product be bought again. On an OK consume result it repeats the
     * preference writes of onPurchasesUpdated, but here check and check1 are not set to false.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                // TAG comes from the static import of ContentValues.TAG and is used as the log
                // tag.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if(pendingPurchaseType == 2){
                        if(check){
                            SharedPreferences.Editor myEdit = stopAdsSharedPreference.edit();
                            myEdit.putBoolean("stop_add", false);
                            myEdit.apply();
                        }
                    }else if(pendingPurchaseType == 1){
                        if(check1){
                            SharedPreferences.Editor myEdit1 = unlockPrefs.edit();
                            myEdit1.putBoolean("pro", false);
                            myEdit1.apply();
                        }
                    }else if(pendingPurchaseType == 3)
                    {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId=sharedPreferences.getString("dietitian", " ");
                        Info=sharedPreferences.getString("info", " ");
                    }
                    else if(pendingPurchaseType == 4){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");

                        editor.apply();
                        orderId1=sharedPreferences.getString("diet.chart", "");
                        Info1=sharedPreferences.getString("info1", "");


                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


}
