/*
 * Shows one vitamin page with three fixed images and buttons for the neighbouring vitamin pages,
 * sharing, contact, paid services and ads. Its state lives in SharedPreferences files. The
 * "payment" file decides whether ads load, "MyPref" keys decide what a back press does, and
 * "orderConsultPref" tells the consult page which service was picked. A back press leads to a
 * rating dialog, an interstitial ad or a plain close. The billing methods connect to Play Billing,
 * query four in-app products and rebind the buttons to buy them. The purchase callbacks then write
 * flags chosen by the field k, which the tapped button set.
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

/**
 * Besides being a screen, the activity is the Play Billing purchase listener, so every purchase
 * result from mBillingClient arrives in onPurchasesUpdated on this instance.
 */
public class Vitamin_B1 extends Activity implements PurchasesUpdatedListener {
    ImageView image1,image9,image5;
    Button consult,order,consult1,unlock_pro1;
    SharedPreferences sp,ades,sharedPreferences,sp1;
    /**
     * rate mirrors "MyPref"/"key" and rate1 mirrors "MyPref"/"key1"; a rate of 2 makes the back
     * press open the rating dialog, and the dialog itself writes 3 or 0. ads comes from
     * "ades"/"ads" and defaults to 0.
     */
    int rate,rate1,ads;
    AlertDialog dialog;
    String applink,orderId1,Info1,orderId,appname,Info;
    SharedPreferences stopAdsSharedPreference;
    FrameLayout frameLayout,frameLayout2;
    BillingClient mBillingClient;
    LinearLayout back,next,linearads1,linearads3,linearads4;
    ImageView stopads,shareapp,imgback;
    private AdView mAdView1;
    InterstitialAd mInterstitialAd;
    /**
     * check is true while ads are still shown and check1 is true while pro is still locked; both
     * read true when their keys were never written.
     */
    Boolean check,check1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b1);
        applink = getResources().getString(R.string.applink);
        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);
        image9 = findViewById(R.id.img9);
        image1.setImageResource(R.drawable.vit1b1);
        image5.setImageResource(R.drawable.vit1b5);
        image9.setImageResource(R.drawable.vit1b9);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);
        ades = getSharedPreferences("ades", MODE_PRIVATE);
        ads = ades.getInt("ads", 0);
        stopAdsSharedPreference = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true means a fresh install shows ads until a purchase result writes false
        // to "stop_add".
        check = stopAdsSharedPreference.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        appname = getResources().getString(R.string.app_name);
        imgback = findViewById(R.id.imgback);


        imgback.setOnClickListener(v -> onBackPressed());

        // Both arrows finish this screen after starting the next one, so moving between vitamin
        // pages replaces the screen instead of stacking it.
        back.setOnClickListener(v -> {
            Intent intent = new Intent(Vitamin_B1.this,Vitamin_K.class);
            startActivity(intent);
            finish();
        });
        next.setOnClickListener(v -> {
            Intent intent = new Intent(Vitamin_B1.this,Vitamin_B2.class);
            startActivity(intent);
            finish();
        });
        // The listener does nothing until loadAllSKUs replaces it with a purchase launch.
        stopads.setOnClickListener(v -> {  });
        shareapp.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
            // The shared text joins the app name and the store link, both taken from string
            // resources.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n" +
                    getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        });
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);
        // The "ashish" file holds order details; orderId and Info are cached here and written back
        // by the purchase handlers when k is 3.
        sharedPreferences = getSharedPreferences("ashish", MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");
        // consult and consult1 store 1 and order stores 2 under "orderConsultNo". apply() updates
        // the in-memory preferences at once, so the Contact_Dietician_page started next already
        // sees the new number.
        consult.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            Intent intent  = new Intent(Vitamin_B1.this, Contact_Dietician_page.class);
            startActivity(intent);
        });
        order.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();

            Intent intent  = new Intent(Vitamin_B1.this,Contact_Dietician_page.class);
            startActivity(intent);
        });
        consult1.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            Intent intent  = new Intent(Vitamin_B1.this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        unlock_pro1.setOnClickListener(v -> {
            Intent intent = new Intent(Vitamin_B1.this, ProFeaturesMain.class);
            startActivity(intent);
        });

        Button contact = findViewById(R.id.contact);

        contact.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Aboutus.class);
            startActivity(intent);
        });


        // rate is read here and again in onStart, so a value changed while this screen was stopped
        // is picked up on return.
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        stopads.setVisibility(View.GONE);
        if(ads==3)
        {
            stopads.setVisibility(View.GONE);
        }
        // All three ad containers start hidden; only linearads4 is handed to AdMethod.ShowAds
        // below.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // Ads load only while check is true, so after a stop-ads purchase writes false, neither
        // the interstitial nor the AdMethod ad is requested.
        if (check){
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(Vitamin_B1.this, frameLayout2, linearads4);
        }
    }

    /**
     * If no interstitial is ready, the screen closes anyway, so a back press always leaves the
     * screen. No ad is ready while it is still loading, when loading failed, or when loadAd never
     * ran.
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
     * Loading is asynchronous and only onAdLoaded is handled, so a failed load simply leaves
     * mInterstitialAd null and showInterstitial falls back to finish().
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The screen closes here, not in showInterstitial, so it stays behind the
                        // ad until the user dismisses it. The reference is then cleared because an
                        // interstitial object is shown only once.
                        MainActivity.ShowAdsTimer();
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failure to show still finishes the screen, so the back press is never
                        // swallowed.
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
     * Opened from onBackPressed when rate is 2. Because it is not cancelable, the user has to
     * press one of its buttons. Any exception from building the dialog is caught below and only
     * printed.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Vitamin_B1.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button bawesome = (Button) dialog.findViewById(R.id.bawesome);
            Button breason = (Button) dialog.findViewById(R.id.breason);
            Button blater = (Button) dialog.findViewById(R.id.blater);
            LinearLayout sl_rateus = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            // The star row and bawesome act the same. With rate1 at 0 (the default of "key1"),
            // Play's in-app review runs through showRateApp. Otherwise rate becomes 3 and the app
            // link opens in a viewer.
            sl_rateus.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    // Storing 3 instead of 2 stops onBackPressed from opening this dialog again.
                    rate = 3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(rateintent);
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
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(rateintent);
                }
            });
            // breason also stores 3, so the prompt stops, but it opens no link.
            breason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            // blater stores 0, which also differs from 2, so the prompt stays off until something
            // else sets "key" back to 2.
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
     * Runs two asynchronous steps, requestReviewFlow and then launchReviewFlow, and closes the
     * screen when either step ends. "key1" becomes 3 only when the launched flow reports success.
     * That later makes the rating buttons open the store link instead of the review flow.
     */
    public void showRateApp() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Vitamin_B1.this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task1.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Remember whether the review flow completed, then close the screen.
                    if (task2.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }

                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit(); //Fetching the edit
                    editor.putInt("key1", rate1);
                    editor.apply();

                    finish();
                });
            } else {
                // When the request fails, rate1 is reset only in memory; "key1" keeps its stored
                // value.
                rate1 = 0;
                finish();
            }

        });
    }

    /**
     * Checks run in order: rate 2 opens the rating dialog; otherwise MainActivity.ShowAdsRemaining
     * at 0 tries the interstitial; otherwise the screen closes. Example: rate 0 with
     * ShowAdsRemaining 3 simply finishes.
     */
    @Override
    public void onBackPressed() {
        if(rate==2)
        {
            rateus();

        }
        else
        {
            if(MainActivity.ShowAdsRemaining == 0)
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
     * The client uses this activity as its purchase listener. Products are queried only when setup
     * reports OK, and the disconnect callback is empty, so a dropped connection is not retried
     * here.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)  {
                  loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The four product ids are queried as in-app items, and the buttons are then tied to positions
     * in the returned list: 2 for stopads, 0 for order and 1 for consult and consult1.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // Success here replaces the listeners set in onCreate; until then consult and order open
        // Contact_Dietician_page directly. A missing list position throws inside each click's try,
        // so the click only prints the error.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Process the result.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                stopads.setOnClickListener(v -> {
                    try {
                        // Setting k before launching is how onPurchasesUpdated learns which branch
                        // to take; 2 selects the stop-ads branch.
                        k=2;
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(2))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B1.this, billingFlowParams);
                    }catch (Exception e){e.printStackTrace();}
                });

                order.setOnClickListener(v -> {
                    try {
                        // order, consult and consult1 all set 3, so each of them takes the
                        // dietitian branch.
                        k=3;
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B1.this, billingFlowParams);
                    }catch (Exception e){e.printStackTrace();}
                });

                consult.setOnClickListener(v -> {
                    try {
                        k=3;
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B1.this, billingFlowParams);
                    }catch (Exception e){e.printStackTrace();}
                });

                consult1.setOnClickListener(v -> {
                    try {
                        k=3;
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B1.this, billingFlowParams);
                    }catch (Exception e){e.printStackTrace();}
                });
            }

        });
    }
    /**
     * k starts at 0, which matches no branch. An update before any purchase button was tapped
     * therefore only finishes the screen, opens MainActivity and consumes the purchases.
     */
    int k = 0;
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK the flag for k is written, the screen is swapped for MainActivity, and each
        // returned purchase is passed to handlePurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k==2){
                // The check guard makes the write happen once, and clearing the field keeps this
                // instance in step with the stored false.
                if (check){
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1){
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1 = false;
                }
            }else if (k==3){
                // Branch 3 stores the cached orderId again together with an info message. It then
                // rereads both values with a default of " ", refreshing the fields from the file.
                SharedPreferences.Editor editor =sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            }else if (k==4){
                SharedPreferences.Editor editor =sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart","");
                Info1 = sharedPreferences.getString("info1","");
            }
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // The purchases list can be null even on OK, so the loop is guarded.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment","cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k==2){
                if (check){
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1){
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1 = false;
                }
            }else if (k==3){
                SharedPreferences.Editor editor =sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            }else if (k==4){
                SharedPreferences.Editor editor =sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart","");
                Info1 = sharedPreferences.getString("info1","");
            }
        }

    }
    /**
     * Only PURCHASED items are consumed, so a pending purchase is left alone. Consuming lets the
     * same in-app product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase so it can be bought again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The consume callback repeats the flag writes for k. It does not change check or
            // check1, since the OK path in onPurchasesUpdated has already updated those fields.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (k==2){
                        if (check){
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add",false);
                            editor.apply();
                        }
                    }else if (k==1){
                        if (check1){
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();
                        }
                    }else if (k==3){
                        SharedPreferences.Editor editor =sharedPreferences.edit();
                        editor.putString("dietitian",orderId);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian"," ");
                        Info = sharedPreferences.getString("info"," ");
                    }else if (k==4){
                        SharedPreferences.Editor editor =sharedPreferences.edit();
                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart","");
                        Info1 = sharedPreferences.getString("info1","");
                    }
                }
            };
            // Consumption is asynchronous; the activity has usually been finished by the time the
            // listener runs.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Rereading "key" on every return to the foreground keeps onBackPressed using the latest
     * stored rate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Fetch the value
        sp = getSharedPreferences("MyPref",MODE_PRIVATE);
        rate=sp.getInt("key", 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 clears each image view's drawable when the screen is destroyed.
        image1.setImageResource(0);
        image5.setImageResource(0);
        image9.setImageResource(0);
    }
}
