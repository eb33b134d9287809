/*
 * A vitamins information screen that shows three images and offers back, share, consultation,
 * order, pro-unlock and contact actions. Several preference files decide what it does: the
 * "payment" flag controls whether an interstitial and other ads are loaded, and "MyPref" values
 * decide whether a back press opens a rating dialog. A back press either opens that dialog, shows
 * the interstitial when MainActivity.ShowAdsRemaining is 0, or simply finishes. Once the billing
 * client connects, loadAllSKUs rebinds the purchase buttons to launch billing flows. The field k
 * records which kind of purchase was started, and onPurchasesUpdated and the consume listener
 * branch on it to write preferences.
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * purchase results to onPurchasesUpdated.
 */
public class What_are_vitamins extends Activity implements PurchasesUpdatedListener {

    /**
     * stopAdsSharedPreference is the "payment" file holding "stop_add", and sp1 is the "unlock"
     * file holding "pro"; both default to true when the key is absent.
     */
    SharedPreferences stopAdsSharedPreference,sp1;
    /**
     * Cached copies of "stop_add" and "pro"; purchase handlers set them false after writing the
     * preference, so a repeated success writes nothing again.
     */
    Boolean check,check1;
    ImageView imageView1,imgback,shareapp,imageView3,imageView4,stopads;
    LinearLayout next,linearads3,linearads4;
    LinearLayout linearads1;
    SharedPreferences ades;
    /**
     * Read from the "ades" file with a default of 0, and only compared with 3 below.
     */
    int ads;
    Button consult,consult1,order,unlock_pro1;
    String Info,orderId,Info1,orderId1;
    /**
     * Kind of the last purchase flow started: 2 for stop.ads and 3 for the consultation or chart
     * items. With the starting value of 0, no preference branch in onPurchasesUpdated matches, but
     * an OK result still finishes the screen and opens MainActivity.
     */
    int k=0;
    private AdView mAdView1;
    String appname;
    SharedPreferences sharedPreferences;
    BillingClient mBillingClient;
    String applink;
    /**
     * rate mirrors "MyPref" key "key", and only the value 2 makes a back press open the rating
     * dialog; rate1 mirrors "key1", and 0 means the in-app review flow is tried from the dialog.
     */
    int rate,rate1;
    SharedPreferences sp;
    FrameLayout frameLayout,frameLayout2;
    /**
     * Null until an ad loads, and set back to null after it is dismissed or fails to show.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_are_vitamins);

        imageView1=findViewById(R.id.img1);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        next=findViewById(R.id.next);

        imageView1.setImageResource(R.drawable.imga1);
        imageView3.setImageResource(R.drawable.imga3);
        imageView4.setImageResource(R.drawable.imga4);

        appname=getResources().getString(R.string.app_name);
        imgback=findViewById(R.id.imgback);
        // The back arrow goes through onBackPressed, so it gets the same rating-dialog and
        // interstitial handling as the system back key.
        imgback.setOnClickListener(v -> onBackPressed());
        stopads=findViewById(R.id.stopads);
        shareapp=findViewById(R.id.shareapp);

        ades =getSharedPreferences("ades", MODE_PRIVATE);
        ads= ades.getInt("ads", 0);
        applink=getResources().getString(R.string.applink);
        // Placeholder listener that only sets k; loadAllSKUs replaces it with one that launches
        // the stop.ads billing flow once product details arrive.
        stopads.setOnClickListener(view -> {
            k=2;
        });
        // Finishing after starting Vitamin_A keeps this screen off the back stack.
        next.setOnClickListener(view -> {
            startActivity(new Intent(this, Vitamin_A.class));
            finish();
        });
        // Both views start hidden whatever "ads" holds.
        next.setVisibility(View.GONE);
        stopads.setVisibility(View.GONE);
        if(ads==3){
            stopads.setVisibility(View.GONE);
        }
        stopAdsSharedPreference =getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads are shown until a purchase handler writes false.
        check= stopAdsSharedPreference.getBoolean("stop_add",true);
        sp1=getSharedPreferences("unlock", MODE_PRIVATE);
        check1= sp1.getBoolean("pro",true);

        shareapp.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry in recents.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String sAux = "";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));

            // The shared text is built from the app_name and applink string resources.
            sAux = sAux + "Hey! I recommend this App for " +getResources().getString(R.string.app_name) +". Click this link to download.  \n\n" + getResources().getString(R.string.applink);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(sendIntent, "Share link!"));

        });

        consult=findViewById(R.id.consult);
        order=findViewById(R.id.order);
        consult1=findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);
        sharedPreferences=getSharedPreferences("ashish", MODE_PRIVATE);
        // Loaded with "" as the default; the k==3 purchase branches write "dietitian" and "info"
        // back and reload them.
        orderId=sharedPreferences.getString("dietitian","");
        Info=sharedPreferences.getString("info","");
        orderId1=sharedPreferences.getString("diet.chart","");
        Info1=sharedPreferences.getString("info1","");

        // Each consult button records which button led to Contact_Dietician_page: 1 for consult
        // and consult1, 2 for order. apply() updates the in-memory preferences at once and writes
        // to disk in the background.
        consult.setOnClickListener(view -> {
            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            Intent intent = new Intent(this, Contact_Dietician_page.class);
            startActivity(intent);
        });
        order.setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();
            Intent intent = new Intent(this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        consult1.setOnClickListener(view -> {
            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();
            Intent intent = new Intent(this, Contact_Dietician_page.class);
            startActivity(intent);

        });
        unlock_pro1.setOnClickListener(v -> startActivity(new Intent(What_are_vitamins.this, ProFeaturesMain.class)));
        Button contact=findViewById(R.id.contact);
        contact.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(),Aboutus.class)));

        sp=getSharedPreferences("MyPref", MODE_PRIVATE);
        rate=sp.getInt("key",0);
        rate1=sp.getInt("key1",0);

        linearads1=findViewById(R.id.linearads1);
        // All three ad containers start hidden; linearads4 is handed to AdMethod.ShowAds below
        // when ads are enabled.
        linearads1.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // Only while "stop_add" is still true is the interstitial preloaded and AdMethod.ShowAds
        // called; after a stop-ads purchase writes false, neither runs on later launches.
        if (this.check) {

            // Loading is asynchronous, so a back press before onAdLoaded finds mInterstitialAd
            // null and just finishes.
            loadAd();

                frameLayout =findViewById(R.id.fl_adplaceholder);
                frameLayout2 =findViewById(R.id.fl_adplaceholder1);
                AdMethod.ShowAds(this,frameLayout2,linearads4);


        }
    }
    /**
     * When an ad is shown, closing the screen is left to its full-screen callback instead of
     * happening here.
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
     * The ad unit id comes from a string resource. With no load-failure override, a failed load
     * leaves mInterstitialAd null, so showInterstitial falls back to finish().
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The activity is finished on dismissal, or at once with the reference
                        // cleared if showing fails.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Calls MainActivity.ShowAdsTimer before the screen closes.
                                MainActivity.ShowAdsTimer();
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                What_are_vitamins.this.finish();
                                // Cleared after finish() so the same ad object is not shown again.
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
     * Builds the rating dialog. Every button closes both the dialog and this activity, except the
     * star row and the awesome button while rate1 is 0, which hand over to showRateApp. Each path
     * stores a "key" value other than 2, so the next back press skips the dialog.
     */
    public void rateus() {
        try {
            Button b1,b2,b3;
            final AlertDialog alertDialog = new AlertDialog.Builder(What_are_vitamins.this).create();

            // The dialog is shown before setContentView, and the buttons are looked up only after
            // it, because findViewById searches the content that was just installed.
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);

            // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick one
            // of the actions.
            alertDialog.setCancelable(false);
            b1 = (Button)alertDialog.findViewById(R.id.bawesome);
            b2 = (Button)alertDialog.findViewById(R.id.breason);
            b3 = (Button)alertDialog.findViewById(R.id.blater);

            LinearLayout s=(LinearLayout)alertDialog.findViewById(R.id.StarLinear);
            // The star row and b1 behave the same. With rate1 0 the in-app review flow starts.
            // Otherwise the screen closes, "key" becomes 3, and applink opens in a viewer;
            // finish() only takes effect later, so startActivity still runs.
            s.setOnClickListener(v -> {
                if(rate1==0) {
                    showRateApp();
                    alertDialog.dismiss();
                }
                else {
                    alertDialog.dismiss();
                    finish();
                    // 3 is not 2, so onBackPressed will no longer open this dialog.
                    rate=3;
                    sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }


            });
            b1.setOnClickListener(v -> {
                if(rate1==0) {
                    showRateApp();
                    alertDialog.dismiss();
                }
                else {
                    alertDialog.dismiss();
                    finish();
                    rate=3;
                    sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }


            });

            // The reason button stores 3 like the rating path but opens no link.
            b2.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                rate=3;
                sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putInt("key",rate);
                editor.apply();
            });
            // "Later" stores 0, which also skips the dialog on the next back press from this
            // screen.
            b3.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                rate=0;
                sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putInt("key",rate);
                editor.apply();
            });
        } catch (Exception e) {

            // A failure while building the dialog is only printed, and the activity stays open.
            e.printStackTrace();
        }

    }

    /**
     * Requests a ReviewInfo and, on success, launches the in-app review over this activity. When
     * the flow completes, "key1" is stored as 3 on success or 0 otherwise, and the screen
     * finishes. A successful flow only reports that it ended, not whether a review was written.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(What_are_vitamins.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if(task1.isSuccessful())
                    {
                        rate1=3;
                    } else {
                        rate1=0;
                    }
                    sp=getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("key1",rate1);
                    editor.apply();
                    finish();
                });
            } else {
                // The review flow could not be requested.

                rate1=0;
                // On a failed request rate1 is set to 0 but not saved, and the screen closes.
                finish();
            }
        });
    }

    /**
     * Worked path: with rate 2 the dialog opens. Otherwise, with ShowAdsRemaining 0 and "stop_add"
     * true, the loaded interstitial shows and its dismissal finishes the screen. With "stop_add"
     * false, loadAd never ran, so showInterstitial just finishes.
     */
    @Override
    public void onBackPressed() {
        if(rate==2)
        {
            rateus();
        }
        else{
            if (MainActivity.ShowAdsRemaining == 0) {
                showInterstitial();
            } else {
                finish();
            }
        }

    }

    /**
     * enablePendingPurchases must be called before build(), and setListener(this) routes purchase
     * results to onPurchasesUpdated. Products load only when setup reports OK; a disconnect is
     * ignored and the connection is not retried.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();


                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries four in-app products. The result list is used by position: index 2 for stopads, 0
     * for order, and 1 for consult and consult1. If the list is shorter than an index, the
     * exception is caught and printed, and the tap does nothing.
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
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList != null) {



                        // These listeners replace the ones set in onCreate. After they are
                        // installed, the consult and order buttons launch billing instead of
                        // opening Contact_Dietician_page, and they no longer write orderConsultNo.
                        stopads.setOnClickListener(view -> {
                            try {
                                // k is set before launching, so onPurchasesUpdated knows which
                                // kind of item the result belongs to.
                                k=2;
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2));
                                mBillingClient.launchBillingFlow(What_are_vitamins.this, builder.build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        order.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0));
                                mBillingClient.launchBillingFlow(What_are_vitamins.this, builder.build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        consult.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1));
                                mBillingClient.launchBillingFlow(What_are_vitamins.this, builder.build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        consult1.setOnClickListener(view -> {
                            try {
                                k=3;
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1));
                                mBillingClient.launchBillingFlow(What_are_vitamins.this, builder.build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }});
    }

    /**
     * On OK, the branch chosen by k writes preferences, then the screen finishes, MainActivity
     * opens, and each purchase is passed to handlePurchase. Example: tapping stopads sets k to 2,
     * so an OK result stores "stop_add" false and check false, and the next onCreate skips the
     * ads. USER_CANCELED only logs and leaves the screen open.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

            if (k==2){
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check=false;
                }
            }else if (k==1){
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1=false;
                }
            }
            else if (k==3){

                // Writes back the orderId loaded in onCreate together with a fixed info message,
                // then rereads both with " " as the fallback.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (k==4){


                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // finish() is deferred, so MainActivity still starts from this activity.
            finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            // The purchase list can be null even on OK, so it is checked before consuming.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment","cancel");
        } else {
            // ITEM_ALREADY_OWNED performs the same preference writes as OK but neither finishes
            // the screen nor consumes anything; other error codes are ignored.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED  ) {
                if (k==2){
                    if (check) {
                        SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check=false;
                    }
                }else if (k==1){
                    if (check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                        check1=false;
                    }
                }
                else if (k==3){
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("dietitian", orderId);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();

                    orderId = sharedPreferences.getString("dietitian", " ");
                    Info = sharedPreferences.getString("info", " ");
                } else if (k==4){
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    orderId1 = sharedPreferences.getString("diet.chart", "");
                    Info1 = sharedPreferences.getString("info1", "");
                }

            }
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are skipped; consuming
     * lets the same in-app item be bought again. On an OK consume the listener repeats the
     * preference writes for the current k, but here check and check1 are left unchanged.
     */
    void handlePurchase(Purchase purchases) {

        if (purchases.getPurchaseState()==  Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (k==2){
                        if (check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }else if (k==1){
                        if (check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }
                    else if  (k==3)  {

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();

                            orderId = sharedPreferences.getString("dietitian", " ");
                            Info = sharedPreferences.getString("info", " ");
                    } else if (k==4){


                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();

                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1", "");
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Rereads "key" each time the screen becomes visible, so a value saved while it was in the
     * background is used by the next back press.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sp=getSharedPreferences("MyPref", MODE_PRIVATE);
        rate=sp.getInt("key",0);
    }

    @Override
    protected void onDestroy() {
        // Clearing the image resources drops the references to the three drawables when the
        // activity is destroyed.
        super.onDestroy();
        imageView1.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
    }
}
