/*
 * Shows the Vitamin E food-source screen, with links to the neighbouring vitamin screens,
 * dietitian and pro-feature pages, sharing, ads and optional in-app purchases. onCreate reads
 * several SharedPreferences files once: a stop-ads flag that decides whether ads load, a pro flag,
 * stored order strings and rating counters. Leaving the screen goes through onBackPressed, which
 * offers a rating dialog, shows an interstitial or just finishes. Purchases run from
 * setupBillingClient to loadAllSKUs, which rewires the buttons to launch billing flows, then to
 * onPurchasesUpdated and handlePurchase. Those callbacks read the shared field
 * pendingPurchaseType, so each click handler must set it before launching a flow.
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
 * Implementing PurchasesUpdatedListener lets setupBillingClient register this activity as the
 * billing listener, so purchase results arrive in onPurchasesUpdated.
 */
public class Vitamin_E extends Activity implements PurchasesUpdatedListener  {
    Button consult,order,consult1,unlock_pro1;
    String orderId,orderId1;
    String Info,Info1;
    ImageView image1,image5;
    BillingClient mBillingClient;
    /**
     * Both flags are read with a default of true and are set to false once a purchase is recorded.
     * check decides whether onCreate loads any ads.
     */
    Boolean check, check1;
    /**
     * Tells the billing callbacks which product the last launched flow was for. It starts at 0,
     * which matches no branch. The loadAllSKUs click handlers assign only 2 (stopads) and 3
     * (order, consult, consult1).
     */
    int pendingPurchaseType= 0;
    /**
     * Read from the "ades" file with default 0; onCreate compares it against 3.
     */
    int ads;
    String applink, appname;
    LinearLayout back, next, linearads1, linearads3,  linearads4;
    ImageView shareapp;
    AlertDialog dialog;
    ImageView imgback,stopads;
    /**
     * rate mirrors MyPref "key" and rate1 mirrors "key1", both defaulting to 0. onBackPressed
     * offers the rating dialog only when rate is 2, and rateus writes 0 or 3 back.
     */
    int rate, rate1;
    FrameLayout frameLayout2,frameLayout;
    private AdView mAdView1;

    SharedPreferences sharedPreferences;
    SharedPreferences prefs;
    SharedPreferences stopAdsSharedPreference;
    SharedPreferences unlockPrefs;
    SharedPreferences ades;

    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin_e);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);
        image1 = findViewById(R.id.img1);
        image5 = findViewById(R.id.img5);
        image1.setImageResource(R.drawable.vite1);
        image5.setImageResource(R.drawable.vite5);
        // A missing "stop_add" entry reads as true, so ads show until a stop-ads purchase writes
        // false.
        stopAdsSharedPreference = getSharedPreferences("payment",MODE_PRIVATE);
        check = stopAdsSharedPreference.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock" ,MODE_PRIVATE);
        check1 = unlockPrefs.getBoolean("pro",true);
        ades = getSharedPreferences("ades" ,MODE_PRIVATE);
        ads = ades.getInt("ads",0);
        applink = getResources().getString(R.string.applink);
        appname = getResources().getString(R.string.app_name);
        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);

        // Both arrows start the neighbouring screen and finish this one, so paging back and forth
        // replaces screens instead of stacking them.
        back.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_E.this,Vitamin_D.class));
            finish();
        });

        next.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_E.this,Vitamin_K.class));
            finish();
        });
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1) ;

        // The stored order strings default to empty when absent; the type 3 and 4 purchase
        // branches write them back.
        sharedPreferences = getSharedPreferences("ashish",MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian","");
        Info = sharedPreferences.getString("info","");
        orderId1 = sharedPreferences.getString("diet.chart" ,"");
        Info1 = sharedPreferences.getString("info1","");

        // The consult buttons write orderConsultNo 1 and the order button writes 2 before opening
        // the same Contact_Dietician_page, so the stored number records which button was pressed.
        // If loadAllSKUs succeeds it replaces these listeners with billing launchers.
        consult.setOnClickListener(v -> {
            SharedPreferences.Editor editor =
                    getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            startActivity(new Intent(Vitamin_E.this, Contact_Dietician_page.class));
        });

        order.setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();
            startActivity(new Intent(Vitamin_E.this, Contact_Dietician_page.class));
        });

        consult1.setOnClickListener(v -> {
            SharedPreferences.Editor editor =
                    getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            startActivity(new Intent(Vitamin_E.this, Contact_Dietician_page.class));
        });

        // Opens ProFeaturesMain without touching any preference.
        unlock_pro1.setOnClickListener(v -> {

            startActivity(new Intent(Vitamin_E.this, ProFeaturesMain.class));
        });

        findViewById(R.id.contact).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(),Aboutus.class)));

        // rate is read here and again in onStart; rate1 is read only here.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = prefs.getInt("key", 0);

        rate1 = prefs.getInt("key1", 0);
        // The listener starts empty and gets a purchase action in loadAllSKUs. The button is set
        // to GONE a few lines below in any case.
        stopads.setOnClickListener(v -> {

        });
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> onBackPressed());

        // Builds a plain-text share with the app name as subject and a message ending in the
        // applink string, then shows a chooser.
        shareapp.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
            String shareMessage= "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n";
            shareMessage = shareMessage + getResources().getString(R.string.applink);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share link!"));
        });

        // stopads is hidden whatever the value of ads; the ads==3 branch sets the same visibility.
        stopads.setVisibility(View.GONE);
        if (ads==3) {
            stopads.setVisibility(View.GONE);
        }

        // All three ad containers start hidden. Only linearads4 is passed on, to AdMethod.ShowAds
        // below.
        linearads1= findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // Runs only while stop_add is still true. loadAd fills mInterstitialAd for a later back
        // press, and AdMethod.ShowAds gets frameLayout2 and linearads4. After a stop-ads purchase,
        // neither runs, mInterstitialAd stays null and leaving the screen simply finishes.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this, frameLayout2, linearads4);
        }

    }
    
    /**
     * Leaving the screen always ends in finish: directly here when no ad is loaded, or from the
     * dismissal and failure callbacks installed in loadAd once the ad closes.
     */
    private  void showInterstitial()
    {
        // Show the ad if it's ready, otherwise just close the screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Vitamin_E.this);
        } else {
            finish();
        }
    }

    /**
     * If the load fails, no callback stores anything, so mInterstitialAd stays null and
     * showInterstitial finishes at once. On success the ad is kept and given callbacks that end
     * the activity after it closes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // MainActivity.ShowAdsTimer is called only when the user dismisses
                                // a shown ad, not when showing fails. Clearing mInterstitialAd
                                // afterwards keeps a used ad from being shown again.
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
                    }
                });
    }

    /**
     * Builds the rating dialog. setContentView comes after show because an AlertDialog installs
     * its own layout when first shown, which would replace the custom one. The dialog is not
     * cancelable, so one of its buttons must be pressed, and every path except a first-time review
     * request finishes the activity. Any button press leaves MyPref key at 0 or 3, so
     * onBackPressed stops offering the dialog while the key stays that way.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Vitamin_E.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button later = (Button) dialog.findViewById(R.id.blater);
            Button reason = (Button) dialog.findViewById(R.id.breason);
            Button awesome = (Button) dialog.findViewById(R.id.bawesome);
            LinearLayout star = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            // The star row and the awesome button share one rule. If rate1 is 0, no successful
            // review flow has been recorded, so the in-app review is requested. Otherwise key is
            // set to 3 and applink is opened with ACTION_VIEW. For example, once showRateApp saves
            // key1=3, the next tap opens the link.
            star.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            awesome.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Declining sets key to 3, the same value as rating, so the dialog is not offered
            // again while key stays 3.
            reason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 3;
                prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            // later stores 0 rather than 2, so onBackPressed also stops showing the dialog until
            // key is 2 again.
            later.setOnClickListener(v -> {
                dialog.dismiss();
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
     * Requests review info, then launches the review flow. When the launched flow completes, rate1
     * becomes 3 on success or 0 on failure, is saved under key1 and the activity finishes. If the
     * info request itself fails, rate1 is set to 0 only in memory, nothing is saved, and the
     * activity finishes.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(Vitamin_E.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Vitamin_E.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    }else {
                        rate1 = 0;
                    }
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            }else {
                rate1 = 0;
                finish();
            }
        });
    }
    /**
     * The toolbar back image also routes here. rate==2 shows the dialog, whose buttons handle
     * finishing. Otherwise, when MainActivity.ShowAdsRemaining is 0, showInterstitial runs, and
     * any other value finishes immediately.
     */
    @Override
    public void onBackPressed() {

        if (rate == 2) {
            rateus();
        } else {
            if (MainActivity.ShowAdsRemaining==0) {
                showInterstitial();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds a client that accepts pending purchases and reports to this activity. Product details
     * are requested only after a successful connection. onBillingServiceDisconnected does nothing,
     * so the buttons keep whatever listeners they already have.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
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
     * Queries the four product IDs as one-time in-app products. On an OK result it replaces the
     * click listeners of stopads, order, consult and consult1 so that they launch purchases.
     */
    public void loadAllSKUs() {
        List<String> list = new ArrayList<>();
        list.add("diet.chart");
        list.add("dietitian.consultation");
        list.add("stop.ads");
        list.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list).setType(BillingClient.SkuType.INAPP);


        mBillingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetails) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetails != null) {
                // Products are picked by position in the returned list: 2 for stopads, 0 for order
                // and 1 for both consult buttons. If the list is shorter, get throws, the catch
                // prints the trace and no flow starts. pendingPurchaseType is assigned before
                // launchBillingFlow so the result callbacks know which branch to take.
                stopads.setOnClickListener(v -> {
                    try {

                        pendingPurchaseType = 2;
                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(2)).build();
                        mBillingClient.launchBillingFlow(Vitamin_E.this, purchaseParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                order.setOnClickListener(v -> {
                    try {
                        pendingPurchaseType = 3;
                        BillingFlowParams purchaseParams1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                        mBillingClient.launchBillingFlow(Vitamin_E.this, purchaseParams1);
                    }catch (Exception  e){
                        e.printStackTrace();
                    }
                });

                consult.setOnClickListener(v -> {
                    try {
                        pendingPurchaseType = 3;
                        BillingFlowParams purchaseParams2 = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
                        mBillingClient.launchBillingFlow(Vitamin_E.this, purchaseParams2);
                    }catch (Exception e){e.printStackTrace();}

                });
                consult1.setOnClickListener(v -> {
                    try {
                        pendingPurchaseType = 3;
                        BillingFlowParams purchaseParams2 = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
                        mBillingClient.launchBillingFlow(Vitamin_E.this, purchaseParams2);
                    }catch (Exception e){e.printStackTrace();}

                });

            }
        });
    }
    /**
     * OK records the purchase by type, finishes, opens MainActivity and then consumes every
     * returned purchase. ITEM_ALREADY_OWNED records the same state without finishing or consuming.
     * USER_CANCELED only logs, and any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // The check guard writes stop_add=false once. Setting check to false means repeated
            // callbacks, including the consume listener, skip the write.
            if (pendingPurchaseType==2) {
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if(pendingPurchaseType == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1 = false;
                }
            } else if (pendingPurchaseType == 3){
                // Writes the current orderId back under "dietitian" with the instruction text,
                // then re-reads both with a default of " ". For example, an orderId of "" loaded
                // in onCreate is stored and read back as "".
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            } else if(pendingPurchaseType == 4) {
                // Empties the diet.chart and info1 entries and reloads the fields from them, so
                // both fields become "".
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart","");
                Info1 = sharedPreferences.getString("info1","");
            }

            // The activity is finished before the purchases are consumed, so the consume callbacks
            // later run on a finished activity that still holds its field values.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (pendingPurchaseType==2) {
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if(pendingPurchaseType == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                    check1 = false;
                }
            } else if (pendingPurchaseType == 3){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian"," ");
                Info = sharedPreferences.getString("info"," ");
            } else if(pendingPurchaseType == 4) {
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
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone. Consuming
     * an in-app product lets it be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Repeats the record-by-type step from onPurchasesUpdated. It does not reset check or
            // check1, so after a type 2 purchase that already set check to false, the stop_add
            // write here is skipped.
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    if (pendingPurchaseType==2) {
                        if(check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    } else if(pendingPurchaseType == 1) {
                        if (check1) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();
                        }
                    } else if (pendingPurchaseType == 3){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian",orderId);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian"," ");
                        Info = sharedPreferences.getString("info"," ");
                    } else if(pendingPurchaseType == 4) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart","");
                        Info1 = sharedPreferences.getString("info1","");
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Re-reading key on every start means a value written while the activity was stopped is what
     * onBackPressed compares against 2.
     */
    @Override
    protected void onStart() {
        super.onStart();
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = prefs.getInt("key", 0);
    }

    /**
     * setImageResource(0) removes the drawables from both image views when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        image1.setImageResource(0);

        image5.setImageResource(0);

    }

}
