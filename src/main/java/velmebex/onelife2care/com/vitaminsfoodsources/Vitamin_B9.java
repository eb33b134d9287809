/*
 * Shows four folate food-source images with links to the neighbouring vitamin pages, app sharing,
 * a rating prompt, ads and in-app purchase hooks. onCreate reads several preference files into
 * fields: "payment"/"stop_add" decides whether ads load, "unlock"/"pro" is the pro flag, "ashish"
 * holds order strings, and "MyPref" holds the rating counters. Back navigation uses those counters
 * and MainActivity.ShowAdsRemaining to choose between the rating dialog, an interstitial and a
 * plain finish. Once billing connects, loadAllSKUs rebinds the purchase buttons and records
 * pendingPurchaseKind. onPurchasesUpdated and handlePurchase later read that field to decide which
 * preference to write.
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
 * Implements PurchasesUpdatedListener so the client built in setupBillingClient, which passes this
 * to setListener, reports purchase results to onPurchasesUpdated.
 */
public class Vitamin_B9 extends Activity implements PurchasesUpdatedListener {
    ImageView image1,image6,image10,image14;
    LinearLayout back,next;
    SharedPreferences ades;
    int ads;
    ImageView stopads,shareapp,imgback;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both default to true when the key is
     * absent, and the purchase handlers only ever write false.
     */
    Boolean check,check1;
    SharedPreferences stopAdsSharedPreference,sp1;
    String appname,applink;
    AlertDialog dialog;
    private AdView mAdView1;
    Button consult,order,consult1,unlock_pro1;
    BillingClient mBillingClient;
    /**
     * Stays 0 until a button bound in loadAllSKUs sets it: 2 for the stop-ads flow, 3 for order
     * and consult. The result handlers branch on 1 to 4, and any other value matches no branch.
     */
    int pendingPurchaseKind = 0;
    /**
     * orderId and Info come from the "dietitian" and "info" keys, and orderId1 and Info1 from
     * "diet.chart" and "info1", all in the "ashish" file with an empty default.
     */
    String orderId,orderId1,Info,Info1;
    SharedPreferences sharedPreferences;
    LinearLayout linearads1,linearads3,linearads4;
    /**
     * rate mirrors "key" and rate1 mirrors "key1" in MyPref. Only a rate of 2 opens the rating
     * dialog on back, and a rate1 of 0 sends the dialog's positive buttons to the in-app review
     * flow.
     */
    int rate,rate1;
    SharedPreferences sp;
    /**
     * Null until loadAd's callback fills it, and set back to null after a dismiss or a failed
     * show, so each loaded ad is shown at most once.
     */
    InterstitialAd mInterstitialAd;
    FrameLayout frameLayout,frameLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b9);


        applink = getResources().getString(R.string.applink);
        image1=findViewById(R.id.img1);
        image6=findViewById(R.id.img6);
        image10=findViewById(R.id.img10);
        image14=findViewById(R.id.img14);

        back=findViewById(R.id.back);
        next =findViewById(R.id.next);

        // The images are set in code rather than the layout, and onDestroy clears them again.
        image1.setImageResource(R.drawable.vit9b1);
        image6.setImageResource(R.drawable.vit9b6);
        image10.setImageResource(R.drawable.vit9b10);
        image14.setImageResource(R.drawable.vit9b14);



        ades=getSharedPreferences("ades", MODE_PRIVATE);
        // Defaults to 0 when never written, and is only compared with 3 below.
        ads=ades.getInt("ads",0);


        stopads=findViewById(R.id.stopads);

        shareapp=findViewById(R.id.shareapp);
        appname=getResources().getString(R.string.app_name);

        imgback=findViewById(R.id.imgback);
        // The toolbar arrow goes through onBackPressed, so it gets the same rating and ad handling
        // as the system back key.
        imgback.setOnClickListener(v -> onBackPressed());


        stopAdsSharedPreference=getSharedPreferences("payment",MODE_PRIVATE);
        // The true default means a fresh install shows ads until a stop-ads purchase writes false.
        check= stopAdsSharedPreference.getBoolean("stop_add",true);

        sp1=getSharedPreferences("unlock",MODE_PRIVATE);
        check1= sp1.getBoolean("pro",true);


        back.setOnClickListener(v -> {
            // finish() after starting the neighbour, so vitamin pages replace each other instead
            // of piling up on the back stack.
            startActivity(new Intent(Vitamin_B9.this, Vitamin_B7.class));
            finish();
        });


        next.setOnClickListener(v -> {
            startActivity(new Intent(Vitamin_B9.this,Vitamin_B12.class));
            finish();
        });




       // Does nothing until loadAllSKUs replaces it with a listener that launches the stop-ads
       // billing flow.
       stopads.setOnClickListener(v -> {

        });

        // The icon stays hidden whatever ads holds, because the branch below only sets the same
        // GONE state.
        stopads.setVisibility(View.GONE);

        if (ads==3){

            stopads.setVisibility(View.GONE);

        }



        shareapp.setOnClickListener(view -> {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own entry in recents rather
            // than inside this task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
            // The shared text is built from the app_name and applink string resources.
            intent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for "+ getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+ getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(intent, "Share link!"));
        });





        // payment ----------------------------------------------------------------------------------------



        consult=findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1=findViewById(R.id.consult1);
        unlock_pro1=findViewById(R.id.unlock_pro1);

        // On a fresh install all four strings are empty, because nothing has been written to
        // "ashish" yet.
        sharedPreferences = getSharedPreferences("ashish", MODE_PRIVATE);
        orderId =sharedPreferences.getString("dietitian","");
        Info =sharedPreferences.getString("info","");
        orderId1 =sharedPreferences.getString("diet.chart","");
        Info1 =sharedPreferences.getString("info1","");


        consult.setOnClickListener(view -> {

            // Writes 1 to orderConsultNo with apply() before starting Contact_Dietician_page; the
            // order button writes 2 to the same key. This listener is replaced if loadAllSKUs
            // succeeds.
            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            startActivity(new Intent(Vitamin_B9.this, Contact_Dietician_page.class));

        });


        order.setOnClickListener(view -> {



            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();

            startActivity(new Intent(Vitamin_B9.this, Contact_Dietician_page.class));

        });

        // Same as consult, writing 1, until loadAllSKUs swaps in a billing flow for SKU list index
        // 1.
        consult1.setOnClickListener(view -> {


            SharedPreferences.Editor editor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            startActivity(new Intent(Vitamin_B9.this, Contact_Dietician_page.class));


        });

        // Only navigates; no billing flow is ever bound to this button.
        unlock_pro1.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B9.this, ProFeaturesMain.class));

        });

        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Aboutus.class));

        });

        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        // rate is read again in onStart, so a value the dialog writes is picked up when the screen
        // comes back.
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        linearads1=findViewById(R.id.linearads1);
        // All three ad rows start hidden; only linearads3 is handed to AdMethod.ShowAds below.
        linearads1.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        linearads4=findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);

        // When a stop-ads purchase has written false, neither the interstitial nor AdMethod loads.
        // mInterstitialAd then stays null, and showInterstitial simply finishes.
        if (check.booleanValue()) {

            loadAd();
            frameLayout= findViewById(R.id.fl_adplaceholder);
            frameLayout2= findViewById(R.id.fl_adplaceholder1);

            AdMethod.ShowAds(Vitamin_B9.this,frameLayout2,linearads3);

        }

    }


    /**
     * Either path ends the activity: with an ad, finish() runs in the dismiss or failed-show
     * callback; without one, it runs immediately.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }

    }

    private void loadAd() {
        AdRequest AR = new AdRequest.Builder().build();
        // The load is asynchronous and has no failure override, so a failed load leaves
        // mInterstitialAd null and back simply finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), AR,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Calls MainActivity.ShowAdsTimer, then finishes this screen and
                                // drops the used ad.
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
     * Builds a rating dialog that the back key cannot close, so only its four buttons end it.
     * setContentView is called after show() so the custom rateus layout replaces the content the
     * dialog installs when it is first shown.
     */
    public void rateus(){


        try {

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            Button bawesome = (Button) dialog.findViewById(R.id.bawesome);
            Button breason = (Button) dialog.findViewById(R.id.breason);
            Button blater = (Button) dialog.findViewById(R.id.blater);
            LinearLayout starlinear = (LinearLayout) dialog.findViewById(R.id.StarLinear);

            // The star row and the "awesome" button behave the same. If rate1 is 0 they launch the
            // in-app review; otherwise they store rate 3, finish, and open applink with
            // ACTION_VIEW.
            starlinear.setOnClickListener(v -> {


                if (rate1==0){
                    showRateApp();
                    dialog.dismiss();


                }

                else {

                    dialog.dismiss();
                    finish();

                    // Storing 3 under "key" means onBackPressed no longer sees 2, so the dialog
                    // stops appearing.
                    rate=3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }


            });

            bawesome.setOnClickListener(v -> {

                if (rate1==0){
                    showRateApp();
                    dialog.dismiss();


                }
                else {

                    dialog.dismiss();
                    finish();

                    rate=3;
                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }


            });

            // Closes the screen and stores rate 3, like the positive buttons, but opens no link.
            breason.setOnClickListener(v -> {

                dialog.dismiss();
                finish();

                rate=3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();


            });

            blater.setOnClickListener(v -> {

                dialog.dismiss();
                finish();

                // Stores 0, which is also not 2. The dialog only returns once "key" holds 2 again,
                // and this class never writes that value.
                rate=0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();



            });




        } catch (Exception e) {

            // If building the dialog throws, the trace is printed and onBackPressed returns
            // without finishing, so the screen stays open.
            e.printStackTrace();



        }

    }


    /**
     * Asks the Play review API for a ReviewInfo, then launches the flow with it. rate1 becomes 3
     * if the launch task succeeds and 0 otherwise, and it is saved under "key1". The activity
     * finishes on every path.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(Vitamin_B9.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                    if (task1.isSuccessful()) {

                        rate1=3;

                    }

                    else {

                        rate1=0;
                    }


                    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();

                    // Runs after key1 is saved, so the next visit sees the updated rate1.
                    finish();

                });

            }

            else {

                // Here rate1 changes only in memory; MyPref keeps its earlier key1 value.
                rate1=0;
                finish();
            }

        });
    }



    @Override
    public void onBackPressed() {

        // Example: rate 0 with ShowAdsRemaining 0 and a loaded ad shows the interstitial and
        // finishes on dismiss. With ShowAdsRemaining at 5 the screen just finishes.
        if (rate==2 ){

            rateus();
        }


        else {

            if (MainActivity.ShowAdsRemaining==0) {
                showInterstitial();
            }
            else {

                finish();

            }
        }


    }


    //Payment

    private void setupBillingClient() {

        // enablePendingPurchases must be called before build() for the billing library to accept
        // the client.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();



        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {


                // SKUs are queried only after a successful setup. onBillingServiceDisconnected is
                // empty, so a dropped connection is not retried here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadAllSKUs() {


        // All four product ids are requested in one INAPP query.
        List<String> consumableKeys = new ArrayList<>();

        consumableKeys.add("diet.chart");
        consumableKeys.add("dietitian.consultation");
        consumableKeys.add("stop.ads");
        consumableKeys.add("unlock.pro");

        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(consumableKeys).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        // Each button picks its product by list position: 2 for stopads, 0 for
                        // order, 1 for consult and consult1. If the list is too short, get()
                        // throws, the catch prints it, and no flow starts.
                        stopads.setOnClickListener(view -> {

                            try {
                                // Set before launching so the asynchronous result handlers know
                                // which preference to update.
                                pendingPurchaseKind = 2;
                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(2)) // inapp sku
                                        .build();


                                mBillingClient.launchBillingFlow(Vitamin_B9.this, purchaseParams);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });


                        order.setOnClickListener(view -> {

                            try {
                                // order and consult share kind 3, so their results take the same
                                // branch below.
                                pendingPurchaseKind = 3;
                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)) // inapp sku
                                        .build();


                                mBillingClient.launchBillingFlow(Vitamin_B9.this, purchaseParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });

                        consult.setOnClickListener(view -> {

                            try {

                                pendingPurchaseKind = 3;

                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1)) // inapp sku
                                        .build();


                                mBillingClient.launchBillingFlow(Vitamin_B9.this, purchaseParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });

                        consult1.setOnClickListener(view -> {

                            try {

                                pendingPurchaseKind = 3;

                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1)) // inapp sku
                                        .build();


                                mBillingClient.launchBillingFlow(Vitamin_B9.this, purchaseParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });

                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // On OK it writes the preference for pendingPurchaseKind, finishes, starts MainActivity,
        // then consumes each purchase. ITEM_ALREADY_OWNED makes the same writes but neither
        // navigates nor consumes. USER_CANCELED only logs, and other codes are ignored.
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {


            if (pendingPurchaseKind == 2) {

                // The guard on check writes "stop_add" only once, and clearing check keeps later
                // callbacks from writing it again.
                if (check.booleanValue()) {

                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;

                }


            } else if (pendingPurchaseKind == 1) {

                if (check1.booleanValue()) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                    check1 = false;

                }


            } else if (pendingPurchaseKind == 3) {


                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Writes "dietitian" back with the value read in onCreate and stores the
                // instruction text under "info". It then re-reads both with a " " default; an
                // empty orderId stays "".
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");


            } else if (pendingPurchaseKind == 4) {


                // Kind 4 clears both diet-chart strings, then reloads them into the fields.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");


            }


            // finish() does not stop this method, so the MainActivity start and the consume loop
            // below still run.
            finish();

            Intent intent = new Intent(getApplicationContext(),
                    MainActivity.class);// call intent
            startActivity(intent);


            // The purchase list can be null even on OK, hence the check before consuming.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("payment","cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // Mirrors the OK branch's preference writes for a product the account already owns,
            // without navigating away or consuming.
            if (pendingPurchaseKind == 2) {

                if (check.booleanValue()) {

                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;

                }


            } else if (pendingPurchaseKind == 1) {

                if (check1.booleanValue()) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                    check1 = false;

                }


            } else if (pendingPurchaseKind == 3) {


                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");


            } else if (pendingPurchaseKind == 4) {


                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");


            }

        }

    }

    /*
    * Handle a successful purchase
    */
    void handlePurchase(final Purchase purchase) {
        // Only PURCHASED entries are consumed; pending ones are skipped. Consuming makes the
        // product buyable again, and on OK the listener repeats the preference writes for
        // pendingPurchaseKind.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {

                // TAG comes from the static import of ContentValues.TAG.
                Log.i(TAG, billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    if (pendingPurchaseKind == 2) {

                        // Unlike onPurchasesUpdated, this branch writes the preference but leaves
                        // check and check1 unchanged.
                        if (check.booleanValue()) {

                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();



                        }


                    } else if (pendingPurchaseKind == 1) {

                        if (check1.booleanValue()) {

                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();

                        }


                    } else if (pendingPurchaseKind == 3) {


                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();

                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");


                    } else if (pendingPurchaseKind == 4) {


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





    @Override
    protected void onStart() {
        super.onStart();

        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Re-reads "key" on every start, so rate reflects what the rating dialog last stored.
        rate = sp.getInt("key", 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting resource 0 clears each ImageView, so the views stop referencing their drawables
        // when the activity is destroyed.
        image1.setImageResource(0);
        image6.setImageResource(0);
        image10.setImageResource(0);
        image14.setImageResource(0);


    }
}
