/*
 * Shows a vitamin B6 screen with images, links to the neighbouring vitamin screens, share and
 * contact buttons, and order and consult buttons that store a choice in preferences before opening
 * the dietician contact page. Ads are prepared only while the "stop_add" flag in "payment" is
 * still true. Leaving the screen goes through onBackPressed, which shows the rating dialog, shows
 * an interstitial, or just finishes. A billing path queries four in-app products, rebinds the
 * purchase buttons to launch billing flows, and changes preferences according to field k when
 * results arrive.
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

public class Vitamin_B6 extends Activity implements PurchasesUpdatedListener {

    /**
     * Set only by a successful load in loadAd and reset to null after the ad is dismissed or fails
     * to show, so a non-null value means an ad is ready to show.
     */
    InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    /**
     * Mirrors "key1" in "MyPref". When it is 0, the rating dialog starts the in-app review. Any
     * other value makes the dialog open applink instead.
     */
    int rate1;
    SharedPreferences sp,stopAdsSharedPreference,sp1;
    /**
     * Mirrors "key" in "MyPref". onBackPressed shows the rating dialog only when this equals 2,
     * and the dialog's buttons write 3 or 0 back.
     */
    int rate;
    ImageView stopads,image1,image4;
    Button consult;
    FrameLayout frameLayout;
    FrameLayout frameLayout1;
    LinearLayout linearads1,linearads3,linearads4;
    int ads;
    SharedPreferences ades;
    ImageView shareapp;
    ImageView imageView1,imgback;
    /**
     * Cached "stop_add" value. It is true when the key is unset, so ads show until a stop-ads
     * purchase writes false.
     */
    Boolean check;
    AlertDialog dialog;

    /**
     * Assigned only in setupBillingClient. loadAllSKUs and handlePurchase call it and rely on that
     * method having run first.
     */
    BillingClient mBillingClient;
    SharedPreferences sharedPreferences;
    /**
     * orderId and Info hold "dietitian" and "info" from "sampleuser". They are reread after a
     * consult-type purchase result so they match storage.
     */
    String orderId;
    String Info;
    LinearLayout back,next;
    String appname,applink;
    // which purchase flow was launched last
    int k = 0;
    /**
     * Cached "pro" flag from "unlock". It defaults to true and is set to false only by the k==1
     * purchase branches.
     */
    Boolean check1;
    Button order,consult1,unlock_pro1;
    String orderId1;
    String Info1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in R.layout.vitamin__b6. A missing id gives null
        // and a NullPointerException when its listener is set.
        setContentView(R.layout.vitamin__b6);

        back=findViewById(R.id.back);
        next=findViewById(R.id.next);
        imageView1 = findViewById(R.id.image1);
        applink = getResources().getString(R.string.applink);
        imageView1.setBackgroundResource(R.drawable.vitaminb6);

        image1 = findViewById(R.id.img1);
        image4 = findViewById(R.id.img4);

        image1.setImageResource(R.drawable.vit6b1);
        image4.setImageResource(R.drawable.vit6b4);

        stopads = findViewById(R.id.stopads);
        shareapp  =findViewById(R.id.shareapp);
        ades = getSharedPreferences("ades", MODE_PRIVATE);
        ads = ades.getInt("ads", 0);
        appname = getResources().getString(R.string.app_name);

        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(view ->

                onBackPressed()

        );
        // Back and next each start the previous or following vitamin screen and finish this one,
        // so paging through vitamins replaces the current screen instead of stacking them.
        back.setOnClickListener(view ->
        {
            Intent intent=new Intent(getApplicationContext(),Vitamin_B5.class);
            startActivity(intent);
            finish();
        });
        next.setOnClickListener(view ->
        {
            Intent intent=new Intent(getApplicationContext(),Vitamin_B7.class);
            startActivity(intent);
            finish();
        });

        stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true makes a fresh install behave as "ads on". This cached copy is what
        // the purchase branches test before writing.
        check = stopAdsSharedPreference.getBoolean("stop_add", true);
        // check_pro
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        stopads.setOnClickListener(view ->
                {
                }
        );
        // The stop-ads button is always hidden here, and its click handler above does nothing.
        // loadAllSKUs later replaces the handler with a billing launch.
        stopads.setVisibility(View.GONE);
        if (ades.getInt("ads", 0) == 3)
        {

            stopads.setVisibility(View.GONE);
        }

        shareapp.setOnClickListener(view ->
        {

            // Builds a plain-text share with the app name as subject and applink in the body, and
            // offers it through a system chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" +getResources().getString(R.string.app_name) );
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(shareIntent, "Share link!"));
        });
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);

        sharedPreferences = getSharedPreferences("sampleuser",MODE_PRIVATE);

        orderId = sharedPreferences.getString("dietitian","");
        Info = sharedPreferences.getString("info","");

        orderId1 = sharedPreferences.getString("diet.chart","");
        Info1 = sharedPreferences.getString("info1","");

        // consult and consult1 store orderConsultNo 1, and order stores 2, in "orderConsultPref"
        // before opening Contact_Dietician_page. apply() queues the write before the new activity
        // starts. loadAllSKUs may later replace all three listeners with billing launches.
        consult.setOnClickListener(view ->
                {
                    SharedPreferences pref=getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putInt("orderConsultNo",1);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), Contact_Dietician_page.class);
                    startActivity(intent);
                }
        );

        order.setOnClickListener(view ->
                {
                    SharedPreferences pref=getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putInt("orderConsultNo",2);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), Contact_Dietician_page.class);
                    startActivity(intent);
                }
        );

        consult1.setOnClickListener(view ->
                {
                    SharedPreferences pref=getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putInt("orderConsultNo",1);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), Contact_Dietician_page.class);
                    startActivity(intent);
                }
        );

        unlock_pro1.setOnClickListener(view ->
        {
            // Opens ProFeatures without finishing, so back returns to this screen.
            Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
            startActivity(intent);

        });

        Button contact = findViewById(R.id.contact);

        contact.setOnClickListener((view) ->
        {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);

        });
        // Both values default to 0 when unset. onStart reads rate again each time the activity
        // becomes visible.
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1",0);

        linearads1=findViewById(R.id.linearads1);
        // All three ad containers start hidden. Only linearads3 is handed to AdMethod.ShowAds
        // below, together with its placeholder.
        linearads1.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4=findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // With stop_add still true, the interstitial starts loading now so it may be ready by the
        // time back is pressed, and the other ad is placed through AdMethod. With stop_add false,
        // neither happens, mInterstitialAd stays null, and showInterstitial just finishes.
        if (check ) {
            loadAd();
            frameLayout=findViewById(R.id.fl_adplaceholder);

            frameLayout1=findViewById(R.id.fl_adplaceholder1);

            AdMethod.ShowAds(this,frameLayout1,linearads3);
        }
    }
    /**
     * Showing the ad does not finish the activity itself. The dismiss or failure callback set in
     * loadAd does that. With no ad loaded, the screen closes at once, so back never stalls.
     */
    private void showInterstitial()
    {
        if (mInterstitialAd != null)
        {
            mInterstitialAd.show(this);
        }
        else
        {
            finish();
        }
    }
    /**
     * Loads an interstitial for the unit id in R.string.interstitial_full_screen. Only onAdLoaded
     * is overridden, so a failed load leaves mInterstitialAd null and later back presses simply
     * finish.
     */
    private void loadAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                // MainActivity.ShowAdsTimer runs before this screen closes. The
                                // reference is dropped because an interstitial can be shown only
                                // once.
                                MainActivity.ShowAdsTimer();
                                Vitamin_B6.this.finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError)
                            {
                                // Finishing here means the user can still leave the screen when
                                // the ad cannot be displayed.
                                mInterstitialAd = null;
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent()
                            {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                }
        );
    }
    /**
     * Builds a rating dialog that cannot be cancelled. Every button dismisses it, and each path
     * ends in finish(), either directly or through the callbacks in showRateApp.
     */
    public void rateus()
    {
        try
        {
            final AlertDialog dialog = new AlertDialog.Builder(Vitamin_B6.this).create();
            dialog.show();
            // The custom layout is set after show(), because AlertDialog builds its own content
            // when it is first shown and would replace a layout set earlier.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button bawesome = (Button) dialog.findViewById(R.id.bawesome);
            Button breason = (Button) dialog.findViewById(R.id.breason);
            Button blater = (Button) dialog.findViewById(R.id.blater);
            LinearLayout ll_star = (LinearLayout) dialog.findViewById(R.id.StarLinear);

            // The star row and the "awesome" button behave the same way. With rate1 at 0 they
            // start the in-app review. Otherwise they store rate 3, close the screen and open
            // applink in a viewer.
            ll_star.setOnClickListener(view ->
                    {
                        if (rate1 == 0)
                        {
                            showRateApp();
                            dialog.dismiss();
                        }
                        else
                        {
                            dialog.dismiss();
                            finish();
                            // Storing 3 means rate no longer equals 2, so later back presses skip
                            // this dialog and fall through to the ad logic.
                            rate = 3;
                            sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                            SharedPreferences.Editor e = sp.edit();
                            e.putInt("key", rate);
                            e.apply();
                            Uri uri = Uri.parse(applink);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                    }
            );

            bawesome.setOnClickListener(view ->
                    {
                        if (rate1 == 0)
                        {
                            showRateApp();
                            dialog.dismiss();
                        }
                        else
                        {
                            dialog.dismiss();
                            finish();
                            rate = 3;
                            sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                            SharedPreferences.Editor e = sp.edit();
                            e.putInt("key", rate);
                            e.apply();
                            Uri uri = Uri.parse(applink);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                    }
            );

            // This button also stores 3, so the prompt does not return, but it opens no link.
            breason.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                rate = 3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor e = sp.edit();
                e.putInt("key", rate);
                e.apply();
            });

            blater.setOnClickListener(view ->
                    {
                        dialog.dismiss();
                        finish();
                        // Storing 0 also stops the prompt, because onBackPressed shows it only
                        // when "key" reads 2.
                        rate = 0;
                        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                        SharedPreferences.Editor e = sp.edit();
                        e.putInt("key", rate);
                        e.apply();
                    }
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests ReviewInfo and, on success, launches the in-app review with it. The launch result
     * is saved under "key1": 3 on success, otherwise 0. The next rating dialog then opens applink
     * after a completed flow, or retries the review after a failed one.
     */
    public void showRateApp()
    {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener((task) ->
                {
                    if (task.isSuccessful())
                    {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                        flow.addOnCompleteListener((task2) ->
                                {
                                    if (task2.isSuccessful())
                                    {
                                        rate1 = 3;
                                    }
                                    else
                                    {
                                        rate1 = 0;
                                    }

                                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                                    SharedPreferences.Editor e = sp.edit();
                                    e.putInt("key1", rate1);
                                    e.apply();
                                    finish();
                                }
                        );
                    }
                    else
                    {
                        // There was some problem, continue regardless of the result.
                        rate1 = 0;
                        // On a failed request, rate1 is reset only in memory and is not written to
                        // preferences, then the screen closes.
                        finish();
                    }
                }
        );
    }
    /**
     * The rating prompt takes precedence over ads. For example, rate=2 shows rateus and no ad, and
     * rate=0 with MainActivity.ShowAdsRemaining=0 calls showInterstitial. Any other
     * ShowAdsRemaining value just finishes.
     */
    @Override
    public void onBackPressed()
    {
        if (rate == 2)
        {
            rateus();
        }
        else
        {
            if (MainActivity.ShowAdsRemaining == 0)
            {
                showInterstitial();
            }
            else
            {
                finish();
            }
        }
    }

    /**
     * Pending purchases are enabled, and this activity is the listener, so every purchase result
     * arrives in onPurchasesUpdated. Products are queried only when setup returns OK. A disconnect
     * is ignored and nothing reconnects.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
            }
        });
    }

    /**
     * Asks for details of four in-app product ids. Only on OK with a non-null list are stopads,
     * order, consult and consult1 rebound to start billing flows. Each button picks its product by
     * position in the returned list: index 2 for stop ads, 0 for order, and 1 for both consult
     * buttons. An IndexOutOfBoundsException from a shorter list is caught and printed.
     */
    public void loadAllSKUs()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
        skuParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(skuParams.build(), (billingResult, skuDetailsList) ->
        {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null)
            {
                stopads.setOnClickListener(view ->
                        {
                            try
                            {
                                // k records which purchase was launched, so the result handlers
                                // know which preference to change. 2 marks stop ads, and 3 marks
                                // order and both consult buttons.
                                k=2;
                                BillingFlowParams params = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2))
                                        .build();
                                // Launch the billing flow.
                                mBillingClient.launchBillingFlow(Vitamin_B6.this, params);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                );
                order.setOnClickListener(view ->
                        {
                            try
                            {
                                // Order shares k=3 with the consult buttons, so its result takes
                                // the same "dietitian" branch in the handlers below.
                                k=3;
                                BillingFlowParams params = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                // Launch the billing flow.
                                mBillingClient.launchBillingFlow(Vitamin_B6.this, params);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                );
                consult.setOnClickListener(view ->
                        {
                            try
                            {
                                k=3;
                                BillingFlowParams params = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                // Launch the billing flow.
                                mBillingClient.launchBillingFlow(Vitamin_B6.this, params);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                );
                consult1.setOnClickListener(view ->
                        {
                            try
                            {
                                k=3;
                                BillingFlowParams params = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                // Launch the billing flow.
                                mBillingClient.launchBillingFlow(Vitamin_B6.this, params);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                );
            }
        });
    }
    /**
     * Acts on the billing result according to k. On OK it applies the change for k, finishes,
     * starts MainActivity and passes each purchase to handlePurchase for consumption.
     * ITEM_ALREADY_OWNED applies the same change without navigating or consuming. USER_CANCELED
     * only logs, and other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            if(k==2)
            {
                // The check guard writes stop_add=false only once. Clearing the cached copy makes
                // a repeated result skip the write.
                if (check)
                {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }
            else if(k==1)
            {
                if (check1)
                {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }
            else if(k==3)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the orderId already held (read in onCreate) under "dietitian", with the
                // support message under "info". Both are then reread so the fields match storage.
                // The default " " applies only if the write were missing.
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            }
            else if(k==4)
            {
                // This branch empties "diet.chart" and "info1" and reloads both fields, which then
                // read "".
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart","");
                Info1 = sharedPreferences.getString("info1","");
            }
            // finish() only schedules teardown, so MainActivity still starts and the purchase loop
            // below still runs on this instance.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            // A null purchases list on OK is allowed, and nothing is then consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.USER_CANCELED)
        {
            Log.d("payment","cancel");
        }
        else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // An item the account already owns gets the same preference change as a new purchase.
            // It is not consumed here and the screen stays open.
            if(k==2)
            {
                if (check)
                {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }
            else if(k==1)
            {
                if (check1)
                {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }
            else if(k==3)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            }
            else if(k==4)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart","");
                Info1 = sharedPreferences.getString("info1","");
            }
        }
    }
    /**
     * Only PURCHASED purchases are consumed, and pending ones are skipped. Consuming lets the same
     * product be bought again. When consumption returns OK, the change for k is written again with
     * the same values onPurchasesUpdated already stored.
     */
    void handlePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
            {
                // TAG comes from the static import of ContentValues.TAG, so every consume result
                // is logged under that tag.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    if(k==2)
                    {
                        // Unlike onPurchasesUpdated, this branch leaves check unchanged after
                        // writing stop_add=false.
                        if (check)
                        {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add",false);
                            editor.apply();
                        }
                    }
                    else if(k==1)
                    {
                        if (check1)
                        {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();
                        }
                    }
                    else if(k==3)
                    {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian",orderId);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian"," ");
                        Info = sharedPreferences.getString("info"," ");
                    }
                    else if(k==4)
                    {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart","");
                        Info1 = sharedPreferences.getString("info1","");
                    }
                }
            };
            // Consumption runs asynchronously, and the listener may run after this activity has
            // already finished.
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }
    @Override
    protected void onStart() {
        // rate is reread on every start, so a value changed by the rating dialog or by another
        // screen reaches onBackPressed.
        super.onStart();
        sp=getSharedPreferences("MyPref",MODE_PRIVATE);
        rate=sp.getInt("key",0);
    }
    @Override
    protected void onDestroy() {
        // Clearing the background and image resources drops this screen's references to its
        // drawables once the activity is destroyed.
        super.onDestroy();
        imageView1.setBackgroundResource(0);
        image1.setImageResource(0);
        image4.setImageResource(0);

    }
}
