/*
 * Shows the vitamin B3 page with three food images, previous and next navigation, an app-share
 * action, links to dietitian consultation and pro features, and ads that run only while the stored
 * "stop_add" flag is true. The back action is the central control path: it opens a rating dialog,
 * shows an interstitial, or simply closes the page, depending on saved preference values and a
 * counter on MainActivity. A Play Billing client queries four in-app products and rebinds the
 * purchase buttons to launch billing flows. Purchase results come back through onPurchasesUpdated
 * and handlePurchase, which write unlock flags into SharedPreferences according to the shared
 * field k.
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
 * Implementing PurchasesUpdatedListener lets the billing client built in setupBillingClient pass
 * purchase results straight to onPurchasesUpdated on this activity.
 */
public class Vitamin_B3 extends Activity implements PurchasesUpdatedListener {


    ImageView imgback,stopads,shareapp,image1,image5,image9;
    LinearLayout back,next;
    // which purchase flow was launched: 1 pro, 2 stop ads, 3 consultation, 4 diet chart
    int k=0;
    String appname,applink;
    /**
     * Holds the "payment" preferences; its "stop_add" flag decides whether onCreate loads any ads.
     */
    SharedPreferences stopAdsSharedPreference;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both are true until a purchase clears
     * them, and the purchase handlers read them so they only write a flag that is still set.
     */
    Boolean check,check1;
    private AdView mAdView1;
    /**
     * rate mirrors "key" in "MyPref" and decides whether the rating dialog opens. rate1 mirrors
     * "key1" and decides between the in-app review and the store link.
     */
    int rate,rate1;
    SharedPreferences sp1,sp;
    int ads;
    LinearLayout linearads1,linearads3,linearads4;
    Button consult,order,consult1,unlock_pro1;
    SharedPreferences ades;
    AlertDialog dialog;
    FrameLayout frameLayout,frameLayout2;

    /*Contact Dieticians*/
    SharedPreferences sharedPreferences;
    /**
     * In-memory copies of the "consultInfo" strings. They are read once in onCreate and written
     * back by the k == 3 and k == 4 purchase branches.
     */
    String orderId, Info,orderId1,Info1;

    /*for In-App Purchase*/
    BillingClient mBillingClient;



    /**
     * Binds the views, loads the saved flags, and wires the listeners. Ads load only at the end
     * and only when check is true, so the flags must be read before that block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b3);

        this.applink=getResources().getString(R.string.applink);


        image1=findViewById(R.id.img1);
        image5=findViewById(R.id.img5);
        image9=findViewById(R.id.img9);
        image1.setImageResource(R.drawable.vit3b1);
        image5.setImageResource(R.drawable.vit3b5);
        image9.setImageResource(R.drawable.vit3b9);



        stopads=findViewById(R.id.stopads);
        shareapp=findViewById(R.id.shareapp);

        // A missing key reads as true, so on a fresh install ads are shown until a stop-ads
        // purchase stores false.
        stopAdsSharedPreference=getSharedPreferences("payment",MODE_PRIVATE);
        check=stopAdsSharedPreference.getBoolean("stop_add",true);

        // Same default-true rule as "stop_add": pro stays locked until a purchase writes false.
        sp1=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);


        /*Back and next button for navigate to next vitamin B page*/
        back=findViewById(R.id.back);
        next=findViewById(R.id.next);
        this.appname=getResources().getString(R.string.app_name);
        imgback=findViewById(R.id.imgback);
        // The toolbar back icon goes through onBackPressed, so it gets the same rate-dialog and
        // interstitial handling as the system back key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });

        // Finishing after starting the sibling page keeps the back stack from growing as the user
        // steps through the B vitamins.
        back.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B3.this, Vitamin_B2.class));
            finish();
        });

        next.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B3.this, Vitamin_B5.class));
            finish();
        });

        // The stored "ads" value defaults to 0; this page only compares it with 3.
        ades=getSharedPreferences("ades",Context.MODE_PRIVATE);
        ads=ades.getInt("ads",0);

        // Until loadAllSKUs gets a successful product list and installs its own listener, tapping
        // this icon does nothing.
        stopads.setOnClickListener(view -> {
        });

        // The icon is hidden whatever ads holds; the ads == 3 test below leads to the same state.
        stopads.setVisibility(View.GONE);
        if(ads==3){
            stopads.setVisibility(View.GONE);
        }
        /*

         * here we are share our app for other's  */
        shareapp.setOnClickListener(view -> {
            // Builds a plain-text share intent holding the app name as subject and a message that
            // embeds the applink string.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the receiving share target open as its own entry in
            // recents instead of inside this task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
            String shareMessage= "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+getResources().getString(R.string.applink);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share link!"));
        });



        consult=findViewById(R.id.consult);
        order=findViewById(R.id.order);
        consult1=findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);


        sharedPreferences = getSharedPreferences("consultInfo", Context.MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        // Stores 1 under "orderConsultNo" before opening Contact_Dietician_page; order stores 2
        // and consult1 stores 1, so the saved number records which button was used. apply()
        // updates the in-memory preferences at once, so the next activity sees the value.
        consult.setOnClickListener(view -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor orderConsultEditor = orderConsultPref.edit();
            orderConsultEditor.putInt("orderConsultNo", 1);
            orderConsultEditor.apply();
            startActivity(new Intent(Vitamin_B3.this, Contact_Dietician_page.class));
        });

        // Same route as consult, but records 2. loadAllSKUs later replaces this listener with a
        // billing launch.
        order.setOnClickListener(view -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor orderConsultEditor = orderConsultPref.edit();
            orderConsultEditor.putInt("orderConsultNo", 2);
            orderConsultEditor.apply();
            startActivity(new Intent(Vitamin_B3.this, Contact_Dietician_page.class));
        });

        consult1.setOnClickListener(view -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor orderConsultEditor = orderConsultPref.edit();
            orderConsultEditor.putInt("orderConsultNo", 1);
            orderConsultEditor.apply();
            startActivity(new Intent(Vitamin_B3.this, Contact_Dietician_page.class));
        });

        unlock_pro1.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B3.this, ProFeaturesMain.class));
        });


        Button contact_support=findViewById(R.id.contact);
        contact_support.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Aboutus.class));
        });

        // rate defaults to 0 when "key" was never written, which does not trigger the rating
        // dialog in onBackPressed.
        sp=getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate=sp.getInt("key",0);
        //this code checks if the app was already rated or not...
        rate1=sp.getInt("key1",0);


        /* ad banners on this page start hidden */
        linearads1=findViewById(R.id.linearads1);
        // All three ad containers start hidden. Of these, only linearads3 is passed on below, to
        // AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4=findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);
        // When "stop_add" is true, the interstitial starts loading now so that it may be ready by
        // the time the user presses back.
        if(check){
            /*interstitial ad*/

            loadAd();

            frameLayout = findViewById(R.id.fl_adplaceholder);
            /*native ad*/

            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            // Hands the second placeholder and the linearads3 container to AdMethod.ShowAds for
            // the native ad.
            AdMethod.ShowAds(Vitamin_B3.this, frameLayout2, linearads3);

        }

    }


    /*interstitial ad methods*/
    InterstitialAd mInterstitialAd;
    /**
     * If no interstitial has loaded (load still pending, failed, or ads disabled so loadAd never
     * ran), the page closes at once. Otherwise the dismiss or fail callback closes it, so the back
     * press always ends with finish().
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Vitamin_B3.this);
        } else {
            finish();
        }
    }


    /**
     * Loading is asynchronous. mInterstitialAd is set only in onAdLoaded, so showInterstitial sees
     * null until then.
     */
    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Vitamin_B3.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                // The content callback is attached as soon as the ad loads, so any later show()
                // reports dismissal or failure back to this page.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        MainActivity.ShowAdsTimer();
                        // MainActivity.ShowAdsTimer runs before finish, so the shared ad counter
                        // is handled whenever an interstitial has actually been dismissed.
                        finish();
                        // Clearing the reference means a later back press falls back to finish()
                        // instead of reusing a shown ad.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        // The back press that asked for the ad still closes the page.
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



    /*Rate.Dialog code*/
    public void rateus() {
        // Any exception while building the dialog, such as a button id missing from the rateus
        // layout, is caught and printed, and the page then stays open.
        try{

            final AlertDialog dialog = new AlertDialog.Builder(Vitamin_B3.this).create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // it is first shown, which would replace a layout set earlier.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Back and outside taps cannot close the dialog, so one of the four actions below
            // always runs and decides the stored rate.
            dialog.setCancelable(false);
            Button okay = (Button) dialog.findViewById(R.id.bawesome); //get Button by id
            Button never = (Button) dialog.findViewById(R.id.breason); //get Button by id
            Button later = (Button) dialog.findViewById(R.id.blater); //get Button by id



            LinearLayout linearLayout_StarRate = (LinearLayout) dialog.findViewById(R.id.StarLinear);


            // If key1 is 0, meaning no completed review flow, this starts the in-app review.
            // Otherwise it stores rate 3 and opens applink in a viewer, for example rate1 = 3 goes
            // to the store link.
            linearLayout_StarRate.setOnClickListener(view -> {

                if(rate1==0){
                    showRateApp();
                    dialog.dismiss();
                }
                else
                {
                    dialog.dismiss();
                    finish();

                    // Storing 3 means onBackPressed, which reacts only to rate == 2, no longer
                    // opens the dialog.
                    rate=3;
                    sp=getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent( Intent.ACTION_VIEW, uri));
                }

            });

            // The positive button takes exactly the same branch as tapping the star row.
            okay.setOnClickListener(view -> {

                if(rate1==0){
                    showRateApp();
                    dialog.dismiss();
                }
                else
                {
                    dialog.dismiss();
                    finish();

                    rate=3;
                    sp=getSharedPreferences("MyPref",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent( Intent.ACTION_VIEW, uri));
                }


            });
            // Declining stores 3 and closes the page, so this dialog is not offered again by
            // onBackPressed.
            never.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                rate=3;
                sp=getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putInt("key",rate);
                editor.apply();

            });

            // Later stores 0. Like 3, this is not 2, so back presses here skip the dialog unless 2
            // is written to "key" again.
            later.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                rate=0;
                sp=getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putInt("key",rate);
                editor.apply();
            });

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Requests review info and launches the review flow only if the request succeeds. Every path
     * ends in finish(), because the dialog that called it was already dismissed.
     */
    public void showRateApp()
    {
        ReviewManager manager= ReviewManagerFactory.create(Vitamin_B3.this);
        Task<ReviewInfo> request=manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                ReviewInfo reviewInfo=task.getResult();
                Task<Void> flow=manager.launchReviewFlow(Vitamin_B3.this,reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // A completed flow stores 3 and any failure stores 0. With 3 in key1, a later
                    // tap in the rate dialog opens the store link instead of the in-app review.
                    if (task1.isSuccessful()){
                        //Rate app successfully
                        rate1=3;
                    }else{
                        //Rate app failed
                        rate1=0;
                    }
                    // Only the launch outcome is persisted. A failed request in the else branch
                    // changes rate1 in memory alone.
                    sp=getSharedPreferences("MyPref",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key1",rate1);
                    editor.apply();
                    finish();
                });
            }else {
                // A failed request is not persisted; the dialog has already been dismissed, so
                // the page closes as the back press asked.
                rate1=0;
                finish();
            }
        });
    }

    /**
     * The checks run in a fixed order. For example, rate == 2 opens the rating dialog even when
     * ShowAdsRemaining is 0. Only when rate is not 2 does a zero counter lead to the interstitial,
     * and any other state just closes the page.
     */
    @Override
    public void onBackPressed() {
        if(rate==2){
            rateus();
        }
        else if (MainActivity.ShowAdsRemaining == 0){
            showInterstitial();
        }
        else{
            finish();
        }
    }


    /*In-App-purchase methods..*/
    private void setupBillingClient(){
        // The listener set here routes every purchase result to onPurchasesUpdated. Pending
        // purchases are enabled when the client is built.
        mBillingClient=BillingClient.newBuilder(Vitamin_B3.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Products are queried only after a successful connection. A disconnect is ignored, so the
        // buttons keep their onCreate listeners if setup never succeeds.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Asks for details of four in-app product ids. Only on an OK result with a non-null list does
     * it rebind stopads, order, consult and consult1 to billing launches, each picking an element
     * by its position in the returned list.
     */
    public void loadAllSKUs(){
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, prodList) -> {
                    // Process the result.
                    if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK && prodList!=null){



                        // k is set before the flow launches so that onPurchasesUpdated knows which
                        // unlock to apply. If the list has fewer than three entries, get(2)
                        // throws, the exception is printed, and nothing launches.
                        stopads.setOnClickListener(view -> {
                            try {
                                k=2;
                                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(prodList.get(2)).build();
                                mBillingClient.launchBillingFlow(Vitamin_B3.this,flowParams);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        });


                        // order uses index 0 while consult and consult1 use index 1. All three set
                        // k to 3, so their results are recorded the same way.
                        order.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(prodList.get(0)).build();
                                mBillingClient.launchBillingFlow(Vitamin_B3.this,flowParams);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        });



                        consult.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(prodList.get(1)).build();
                                mBillingClient.launchBillingFlow(Vitamin_B3.this,flowParams);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                        consult1.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(prodList.get(1)).build();
                                mBillingClient.launchBillingFlow(Vitamin_B3.this,flowParams);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                    }
                }
        );
    }

    /**
     * Branches on the response code, then on k, the flow launched last. OK and ITEM_ALREADY_OWNED
     * write the same unlock data; cancellation only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int response=billingResult.getResponseCode();
        if(response== BillingClient.BillingResponseCode.OK){
            // The check guard skips the write when ads are already off. Clearing check too keeps
            // the in-memory flag in line with the stored one.
            if(k==2){
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if(k==1){
                if(check1){
                    SharedPreferences.Editor editor=sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }
            else if(k==3){
                // Writes back the orderId read in onCreate together with fixed instruction text,
                // then rereads both. A space, not an empty string, is the default on the reread.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }
            else if(k==4){
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");

            }
            // The page finishes and MainActivity starts before the purchases are consumed, so
            // consumption completes through callbacks after this page has begun closing.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // The list can be null even on OK; the loop runs only when it is present.
            if(list!=null){
                for(Purchase purchase : list){
                    handlePurchase(purchase);
                }
            }

        }else if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.USER_CANCELED){
            // A cancel writes nothing and leaves k as it was until the next launch sets it again.
            Log.d("payment","cancel");
        }else if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned item gets the same unlock writes as OK, but the page neither closes
            // nor consumes anything here.
            if(k==2){
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if(k==1){
                if(check1){
                    SharedPreferences.Editor editor=sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1=false;
                }
            }
            else if(k==3){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            }
            else if(k==4){
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");

            }
        }
    }

    /**
     * Only PURCHASED items are consumed, so pending purchases are left untouched. After a
     * successful consume the flag for k is written again, this time without updating check or
     * check1 in memory.
     */
    void handlePurchase(Purchase purchase){
        if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
            ConsumeParams params=ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener=(billingResult, s) -> {
                // TAG here is the constant imported from ContentValues, not a tag defined in this
                // class.
                Log.i(TAG,billingResult.getDebugMessage());
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    if(k==2){
                        if(check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }
                    else if(k==1){
                        if(check1){
                            SharedPreferences.Editor editor=sp1.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();
                        }
                    }
                    else if(k==3){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");
                    }
                    else if(k==4){
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1", "");

                    }
                }
            };

            // The consume runs asynchronously, and the listener above fires once the store
            // replies.
            mBillingClient.consumeAsync(params,listener);
        }
    }

    /*reload the rate dialog state*/
    @Override
    protected void onStart() {
        // Rereading "key" each time the page becomes visible picks up a value written while it was
        // in the background, so onBackPressed uses the current rate.
        super.onStart();
        sp=getSharedPreferences("MyPref",MODE_PRIVATE);
        rate=sp.getInt("key",0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A resource id of 0 clears each ImageView, so the three food drawables are released with
        // the page.
        image1.setImageResource(0);
        image5.setImageResource(0);
        image9.setImageResource(0);
    }
}
