/*
 * An Android screen shows four food-source images for vitamin B7, links to the neighbouring
 * vitamin screens, and offers sharing, dietitian consultation, a pro unlock and ad removal.
 * Several named SharedPreferences files carry state between screens: "payment" and "unlock" hold
 * purchase flags, "MyPref" holds the rating-prompt state, and "ashish" holds order text. The field
 * k records which purchase was launched, so the Play Billing callbacks know which flag to write.
 * Leaving the screen runs through onBackPressed, which may show a rating dialog or an interstitial
 * ad before finishing.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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

/**
 * Also acts as the PurchasesUpdatedListener for mBillingClient, so purchase results from any
 * launched billing flow come back to onPurchasesUpdated on this instance.
 */
public class Vitamin_B7 extends Activity implements PurchasesUpdatedListener {
    ImageView imgback,image1,image5,image9,image13,stopads,shareapp;
    LinearLayout linearads1,back,next,linearads3,linearads4;
    /**
     * check mirrors "stop_add" in the "payment" prefs and check1 mirrors "pro" in the "unlock"
     * prefs; both default to true when the key is absent, and true means not yet bought.
     */
    Boolean check,check1;
    String appname,applink;
    SharedPreferences sp;
    SharedPreferences ades;
    SharedPreferences sp1,sharedPreferences;
    private AdView mAdView1;
    Button consult,order,consult1,unlock_pro1;
    /**
     * rate mirrors "key" and rate1 mirrors "key1" in "MyPref"; ads is read from "ades" and is only
     * compared against 3.
     */
    int ads,rate1,rate;
    /**
     * Selects the branch in the purchase callbacks: 2 writes the stop-ads flag, 1 writes the pro
     * flag, 3 writes the consultation order text, and 4 clears the diet-chart text. It stays 0
     * until a billing listener from loadAllSKUs sets it.
     */
    int k = 0;
    AlertDialog dialog;
    /**
     * Cached copies of the "ashish" prefs entries, loaded in onCreate and reloaded after the
     * purchase branches write them.
     */
    String orderId,Info,orderId1,Info1;
    FrameLayout frameLayout, frameLayout2;
    BillingClient mBillingClient;
    SharedPreferences stopAdsSharedPreference;

    /**
     * Binds views, loads the saved state from preferences, wires the click listeners and starts ad
     * loading. It does not open a billing connection itself.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b7);
        applink= getResources().getString(R.string.applink);
        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);
        image9 = findViewById(R.id.img9);
        image13 = findViewById(R.id.img13);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);
        image1.setImageResource(R.drawable.vit7b1);
        image5.setImageResource(R.drawable.vit7b5);
        image9.setImageResource(R.drawable.vit7b9);
        image13.setImageResource(R.drawable.vit7b13);


        ades = getSharedPreferences("ades", Context.MODE_PRIVATE);
        ads = ades.getInt("ads",0);
        stopads = findViewById(R.id.stopads);


        shareapp = findViewById(R.id.shareapp);
        // Back and next replace this screen with the B6 or B9 screen. The finish() call keeps them
        // from stacking up.
        back.setOnClickListener(view -> {

            startActivity(new Intent(Vitamin_B7.this, Vitamin_B6.class));
            finish();
        });
        next.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B7.this, Vitamin_B9.class));
            finish();
        });


        appname = this.getResources().getString(R.string.app_name);


        imgback = findViewById(R.id.imgback);
        // Sends the header back arrow through onBackPressed, so it gets the same rating-prompt and
        // interstitial handling as the system back key.
        imgback.setOnClickListener(view -> onBackPressed());


        stopAdsSharedPreference = getSharedPreferences("payment",MODE_PRIVATE);
        check = stopAdsSharedPreference.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);

        // Starts as a no-op. loadAllSKUs replaces it with a purchase launcher once product details
        // are available.
        stopads.setOnClickListener(view -> {
        });


        shareapp.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The flag resets the share target when the task is reset from the launcher, so
            // returning to the app does not land in the chooser's target activity.
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT,""+getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(share, "Share link!"));
        });

        consult= findViewById(R.id.consult);
        order=findViewById(R.id.order);
        consult1= findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);
        sharedPreferences = this.getSharedPreferences("ashish", Context.MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");

        // Until loadAllSKUs rebinds them, consult and consult1 store orderConsultNo 1 and order
        // stores 2. Contact_Dietician_page can read this to tell which button was pressed.
        consult.setOnClickListener(view -> {

            SharedPreferences settings = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            startActivity(new Intent(Vitamin_B7.this,Contact_Dietician_page.class));

        });
        order.setOnClickListener(view -> {

            SharedPreferences settings = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();

            startActivity(new Intent(Vitamin_B7.this,Contact_Dietician_page.class));

        });
        consult1.setOnClickListener(view -> {

            SharedPreferences settings = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            startActivity(new Intent(Vitamin_B7.this,Contact_Dietician_page.class));
        });

        unlock_pro1.setOnClickListener(v ->
                startActivity(new Intent(Vitamin_B7.this, ProFeaturesMain.class)));

        Button contact=findViewById(R.id.contact);
        contact.setOnClickListener(v ->
                startActivity(new Intent(getApplicationContext(),Aboutus.class)));


        sp = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate=sp.getInt("key",0);
        rate1=sp.getInt("key1",0);

        // The stop-ads button is always hidden, so the ads == 3 check below changes nothing. All
        // three ad containers are hidden too, until AdMethod.ShowAds is handed linearads3.
        stopads.setVisibility(View.GONE);

        if(ads==3)
        {
            stopads.setVisibility(View.GONE);

        }
        linearads1=findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads4=findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Ads load only while "stop_add" is true, meaning stop-ads has not been bought.
        // frameLayout is looked up but only frameLayout2 is passed on.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(Vitamin_B7.this, frameLayout2, linearads3);
        }
    }
    InterstitialAd mInterstitialAd;
    /**
     * Falls back to finish() when no interstitial has loaded, so the user can always leave even if
     * the ad request failed or ads are turned off.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Vitamin_B7.this);
        } else {
            finish();
        }
    }
    /**
     * Requests one interstitial. On success it attaches callbacks that end the activity whether
     * the ad is dismissed or fails to show.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Tells MainActivity to restart its ad timer after the ad is closed.
                        // Clearing mInterstitialAd afterwards keeps the same ad from being shown
                        // twice.
                        MainActivity.ShowAdsTimer();
                        Vitamin_B7.this.finish();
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
            }
        });
    }
    /**
     * Builds a dialog that cannot be cancelled, so the user must pick one of its buttons. rateus
     * sets the content after show(), because the button lookups need the inflated view.
     */
    public void rateus() {
        try {
            AlertDialog rating = new android.app.AlertDialog.Builder(this).create();
            rating.show();
            rating.setContentView(R.layout.rateus);
            rating.setCancelable(false);
            Button bawesome = rating.findViewById(R.id.bawesome);
            Button breason = rating.findViewById(R.id.breason);
            Button blater = rating.findViewById(R.id.blater);
            LinearLayout StarLinear = rating.findViewById(R.id.StarLinear);
            StarLinear.setOnClickListener(view -> {
                // rate1 of 0 means the in-app review has not succeeded yet, so the Play review
                // sheet is tried first. After a recorded review, the button instead stores "key" =
                // 3 and opens the store link from applink.
                if(rate1==0){
                    showRateApp();
                    rating.dismiss();
                }else {

                    rating.dismiss();
                    finish();

                    rate=3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();

                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });
            bawesome.setOnClickListener(view -> {
                if(rate1==0){
                    showRateApp();
                    rating.dismiss();
                }else {
                    rating.dismiss();
                    finish();

                    rate = 3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();

                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });
            // This button saves "key" = 3, the same as rating. Because only a value of 2 triggers
            // the prompt in onBackPressed, the dialog will not appear again from this screen.
            breason.setOnClickListener(view -> {
                rating.dismiss();
                finish();
                rate=3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            // "Later" stores 0. Like 3, that value skips the prompt in onBackPressed.
            blater.setOnClickListener(view -> {
                rating.dismiss();
                finish();
                rate=0;
                sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key",rate);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks the Play review API for a ReviewInfo, then launches the review flow. The activity
     * finishes once the flow completes, whatever the outcome.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Vitamin_B7.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Vitamin_B7.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // Success stores "key1" = 3 and failure stores 0. On later screens, the rating
                    // buttons then either open the store link directly or try the in-app review
                    // again.
                    if(task1.isSuccessful()){
                        rate1=3;
                    }else {
                        rate1=0;
                    }
                    sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key1",rate1);
                    editor.apply();

                    finish();
                });
            } else {
                // When the review request itself fails, rate1 is reset only in memory and is not
                // written to "MyPref".
                rate1=0;
                finish();
            }
        });
    }
    /**
     * Leaving the screen follows a priority order: a rate value of 2 shows the rating dialog
     * instead of closing. Otherwise an interstitial is shown only when
     * MainActivity.ShowAdsRemaining has reached 0, and in every other case the screen simply
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if(rate==2)
        {
            rateus();
        }
        else {
            if(MainActivity.ShowAdsRemaining==0)
                showInterstitial();
            else
                finish();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            if (k==2) {

                // The stored flag and the in-memory field are flipped together. The if (check)
                // guard keeps a repeat callback from writing again once the flag is already false.
                if(check)
                {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;


                }

            } else  if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            } else if (k == 3) {

                // For a consultation, orderId is written back under "dietitian" along with the
                // instruction text. The fields are then reloaded with a single-space default, so a
                // missing key reads as " " here but as "" in onCreate.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");

            } else if (k == 4) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.apply();

                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }


            // finish() only schedules the teardown, so MainActivity is started and the purchase
            // loop below still runs in this callback.
            finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);




            // list can be null even with an OK code, so it is checked before each purchase is
            // passed to handlePurchase for consumption.
            if (list != null) {
                for (Purchase p : list) {
                    handlePurchase(p);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k==2) {

                if(check)
                {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;


                }

            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            } else if (k == 3) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");

            } else if (k == 4) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.apply();

                orderId1= sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
        }

    }


    /**
     * Consumes only purchases in the PURCHASED state, so pending purchases are left alone.
     * Consuming lets the same in-app product be bought again.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                    Log.i(ContentValues.TAG, billingResult.getDebugMessage());

                    // After a successful consume it repeats the k-based preference writes, but
                    // unlike onPurchasesUpdated it leaves check and check1 unchanged in memory.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (k==2) {

                            if(check)
                            {
                                SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }

                        } else  if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();

                            }
                        } else if (k == 3) {

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            orderId = sharedPreferences.getString("dietitian", " ");
                            Info = sharedPreferences.getString("info", " ");
                        } else if (k == 4) {

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("diet.chart","");
                            editor.putString("info1", "");
                            editor.apply();
                            orderId1 = sharedPreferences.getString("diet.chart", "");
                            Info1 = sharedPreferences.getString("info1", "");
                        }




                    }

                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }}
    /**
     * Creates the billing client with pending purchases enabled and this activity as the purchase
     * listener, then connects. Product details are queried only once setup reports OK. A
     * disconnect is ignored, and no reconnect is attempted.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_B7.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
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
     * Queries the four in-app product ids. On success it replaces the stop-ads, order and consult
     * click listeners so that they launch purchases instead of their onCreate behaviour.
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
                    // The listeners are swapped only when the query succeeds with a non-null list.
                    // Otherwise the buttons keep their onCreate handlers.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                        stopads.setOnClickListener(view -> {

                            try {
                                // k is set before launching, so onPurchasesUpdated and
                                // handlePurchase know which flags to write. Each button picks its
                                // product by position in skuDetailsList: stop-ads uses index 2,
                                // order uses index 0, and both consult buttons use index 1. An
                                // out-of-range index is caught and printed.
                                k = 2;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2))
                                        .build();

                                mBillingClient.launchBillingFlow(Vitamin_B7.this, billingFlowParams);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                        order.setOnClickListener(view -> {
                            try {
                                // Order and both consult buttons set k to 3, so each of them runs
                                // the same "dietitian" branch in the purchase callbacks.
                                k = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                mBillingClient.launchBillingFlow(Vitamin_B7.this, billingFlowParams);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                        consult.setOnClickListener(view -> {
                            try
                            {
                                k = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();

                                mBillingClient.launchBillingFlow(Vitamin_B7.this, billingFlowParams);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        });

                        consult1.setOnClickListener(view -> {
                            try
                            {
                                k = 3;
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();

                                mBillingClient.launchBillingFlow(Vitamin_B7.this, billingFlowParams);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        });
                    }
                }
        );
    }

    /**
     * rate is reloaded on every start, so a value written by another screen while this one was in
     * the background is seen by the next back press.
     */
    @Override
    protected void onStart() {
        super.onStart();

        sp=getSharedPreferences("MyPref", MODE_PRIVATE);
        rate=sp.getInt("key",0);
    }

    /**
     * Setting each image to resource 0 clears it, letting the large drawables be released with the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        image1.setImageResource(0);
        image5.setImageResource(0);
        image9.setImageResource(0);
        image13.setImageResource(0);
    }
}
