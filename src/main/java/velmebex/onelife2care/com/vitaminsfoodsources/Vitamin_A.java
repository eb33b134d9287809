/*
 * Shows the vitamin A page: four fixed drawables, links to the neighbouring vitamin pages, and
 * buttons that open the dietitian contact screen or, once billing product details have loaded,
 * start an in-app purchase. Flags read from SharedPreferences in onCreate decide whether ads load
 * (check) and whether leaving the page first asks for a rating (rate==2) or shows a full-screen
 * interstitial (when MainActivity.ShowAdsRemaining is 0). Each purchase flow records its product
 * in field k, and onPurchasesUpdated and the consume listener in handlePurchase read k to choose
 * which preference to write, so k must be set before launchBillingFlow.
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
 * The activity is its own PurchasesUpdatedListener, so every billing result from mBillingClient
 * arrives in onPurchasesUpdated on this instance.
 */
@SuppressWarnings("ConstantConditions")
public class Vitamin_A extends Activity implements PurchasesUpdatedListener{
    ImageView image1,image5,image9,image13,shareapp,imgback,stopads;
    /**
     * k holds the product of the last launched billing flow: 2 for the ad-removal item, 3 for the
     * dietitian items; the result handlers also test 1 and 4. It stays 0 until a purchase button
     * is pressed, and with 0 no preference is written.
     */
    int k=0;
    FrameLayout frameLayout,frameLayout2;
    /**
     * ades holds the ads counter, stopAdsSharedPreference the stop_add flag, sp1 the pro flag, sp
     * the rating state, and sharedPreferences the order and info strings.
     */
    SharedPreferences ades,sp,stopAdsSharedPreference,sp1,sharedPreferences;
    int ads;
    Button consult,order,consult1,unlock_pro1;
    /**
     * Both default to true when their key is absent; a successful or already-owned purchase stores
     * false in place of true.
     */
    Boolean check,check1;
    String appname,applink;
    private AdView mAdView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vitamin_a);
        // Used by the rating dialog to open the store page when the in-app review has already been
        // done.
        applink = getResources().getString(R.string.applink);

        image1 = findViewById(R.id.img1);
        back =findViewById(R.id.back);
        next =findViewById(R.id.next);
        image5 = findViewById(R.id.img5);
        image9 = findViewById(R.id.img9);
        image13 = findViewById(R.id.img13);
        image1.setImageResource(R.drawable.vita1);
        image5.setImageResource(R.drawable.vita5);
        image9.setImageResource(R.drawable.vita9);
        image13.setImageResource(R.drawable.vita13);

        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        linearads4 = findViewById(R.id.linearads4);
        // Hidden until AdMethod.ShowAds receives it, which happens only when ads are enabled.
        linearads4.setVisibility(View.GONE);
        appname= getResources().getString(R.string.app_name);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> onBackPressed());

        ades = getSharedPreferences("ades", MODE_PRIVATE);
        // Defaults to 0 when the key is missing; only the value 3 is tested below.
        ads = ades.getInt("ads", 0);

        stopAdsSharedPreference = getSharedPreferences("payment",MODE_PRIVATE);
        // A missing key counts as true, so a fresh install loads ads until a purchase stores
        // false.
        check = stopAdsSharedPreference.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);

        // Back and next replace this page rather than stack on it: finish() removes it, so
        // pressing back on the new page will not return here.
        back.setOnClickListener(v->{
            startActivity(new Intent(Vitamin_A.this,What_are_vitamins.class));
            finish();
        });

        next.setOnClickListener(v->{
            startActivity(new Intent(Vitamin_A.this,Vitamin_C.class));
            finish();
        });
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);
        sharedPreferences = getSharedPreferences("ashish",MODE_PRIVATE);
        // These strings start empty when their keys are missing; the purchase handlers later
        // rewrite them and refresh these fields.
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info","");
        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1","");

        // Before billing details load, the consult buttons store 1 and order stores 2 under
        // orderConsultNo, then open Contact_Dietician_page. loadAllSKUs replaces these listeners
        // with purchase launches once product details arrive.
        consult.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo", 1);
            myEdit.apply();
            startActivity(new Intent(Vitamin_A.this, Contact_Dietician_page.class));
        });
        order.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo", 2);
            myEdit.apply();
            startActivity(new Intent(Vitamin_A.this, Contact_Dietician_page.class));
        });
        consult1.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putInt("orderConsultNo", 1);
            myEdit.apply();
            startActivity(new Intent(Vitamin_A.this, Contact_Dietician_page.class));
        });
        unlock_pro1.setOnClickListener(view -> startActivity(new Intent(Vitamin_A.this, ProFeaturesMain.class)));

        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        // rate (key) drives onBackPressed, where 2 makes the back press show the rating dialog;
        // rate1 (key1) is 3 after the in-app review flow completed and 0 otherwise.
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        linearads1 = findViewById(R.id.linearads1);
        linearads3 = findViewById(R.id.linearads3);
        linearads1.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        shareapp.setOnClickListener(v -> {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen share target open as its own entry in
            // recent tasks.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String shareBody = "Hey! I recommend this App for "+getResources().getString(R.string.app_name)+". Click this link to download.  \n\n"+getResources().getString(R.string.applink);
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share link!"));
        });

        stopads.setOnClickListener(v -> {
        });
        stopads.setVisibility(View.GONE);
        if(ads ==3){
            stopads.setVisibility(View.GONE);
        }

        // Ads load only while stop_add is true; the interstitial is requested now so it may be
        // ready by the time the user leaves the page.
        if(check){
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            frameLayout2= findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this, frameLayout2, linearads4);
        }

    }
    /**
     * Null until loadAd's callback delivers an ad, and set back to null after it is dismissed or
     * fails to show, so one loaded ad is shown at most once.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Either way the activity closes: at once when no ad is ready, or from the ad's full-screen
     * callback, since dismissal and show failure both call finish().
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise just close the screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loading is asynchronous; if the user presses back before onAdLoaded runs, showInterstitial
     * finds null and closes the page without an ad.
     */
    private void loadAd() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.ShowAdsTimer();
                                // Dismissing the ad is what closes this page; finish() here
                                // completes the back press that showed it.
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
                                // Ends the same way as a dismissal, so a failed show does not
                                // leave the user stuck on this page.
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

    @Override
    public void onBackPressed() {
        // A pending rating request (rate==2) wins over the interstitial, which shows only when
        // MainActivity.ShowAdsRemaining has counted down to 0; otherwise the page just closes.
        // Example: rate=0 with ShowAdsRemaining=0 shows the ad, while rate=2 shows the dialog
        // whatever the counter holds.
        if(rate==2){
            rateus();
        }
        else if(MainActivity.ShowAdsRemaining==0){
            showInterstitial();
        }else{
            finish();
        }
    }




    /*Rate App Control*/
    int rate,rate1;
    AlertDialog dialog;
    LinearLayout back,next,linearads1,linearads3,linearads4;

    /**
     * Shows a non-cancelable rating dialog whose buttons all close it and the activity, storing
     * rate under key in MyPref: 3 for the positive and reason answers, 0 for later. Either value
     * differs from 2, so onBackPressed stops showing the dialog. Any exception while building it
     * is only printed, leaving the activity open.
     */
    public void rateus() {
        try{
            AlertDialog dialog = new AlertDialog.Builder(Vitamin_A.this).create();

            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier; findViewById then finds the
            // custom layout's buttons.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button bawesome,breason,blater;
            bawesome = dialog.findViewById(R.id.bawesome);
            breason = dialog.findViewById(R.id.breason);
            blater = dialog.findViewById(R.id.blater);
            LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);
            // While the in-app review has not succeeded (rate1 == 0) the review flow is tried;
            // otherwise the store page at applink opens and rate becomes 3 so the dialog does not
            // come back.
            StarLinear.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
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
            // Behaves exactly like tapping the star row.
            bawesome.setOnClickListener((view) -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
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
            // Stores 3 without opening any review, so the dialog is not shown again.
            breason.setOnClickListener((view) -> {
                dialog.dismiss();
                finish();
                rate=3;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

            });
            blater.setOnClickListener((view) -> {
                dialog.dismiss();
                finish();
                // Storing 0 rather than 2 means onBackPressed will not show the dialog again until
                // key is set back to 2 elsewhere.
                rate=0;

                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests review info, then launches the review flow; rate1 becomes 3 on success and 0
     * otherwise and is saved under key1, so a later rating prompt opens the store link instead.
     * The activity finishes once the flow completes; if the request itself fails, rate1 is set to
     * 0 without being saved and the page closes.
     */
    public void showRateApp(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Vitamin_A.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        rate1=3;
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
                // There was some problem requesting the review flow.
                rate1 = 0;
                finish();
            }
        });
    }
    /*Rate App Control*/
    BillingClient mBillingClient;
    /**
     * Builds the billing client with this activity as purchase listener and, once the connection
     * reports OK, queries product details. A disconnect is ignored, so no further query happens
     * until a new connection is started.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Vitamin_A.this).enablePendingPurchases().setListener(Vitamin_A.this).build();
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
     * Queries four in-app items and, on success, rewires stopads, order, consult and consult1 to
     * launch purchases instead of opening the contact page. Each listener picks its product by
     * position in skuDetailsList: 2 for stopads, 0 for order, 1 for both consult buttons. This
     * relies on the returned list matching the request order and holding every item; a shorter
     * list throws IndexOutOfBoundsException, which is only printed.
     */
    public void loadAllSKUs() {
            List<String> skuList = new ArrayList<>();
            skuList.add("diet.chart");
            skuList.add("dietitian.consultation");
            skuList.add("stop.ads");
            skuList.add("unlock.pro");
            final SkuDetailsParams.Builder param = SkuDetailsParams.newBuilder();
            param.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(param.build(), (billingResult, skuDetailsList) -> {
                if ((billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) && skuDetailsList != null) {
                    stopads.setOnClickListener(view -> {
                        try {
                            // k is set before the flow starts because the outcome arrives later in
                            // onPurchasesUpdated, which knows the product only through k.
                            k=2;
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                            mBillingClient.launchBillingFlow(Vitamin_A.this, flowParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    order.setOnClickListener(view -> {
                        try {
                            // order and both consult buttons share k=3, so their results are
                            // handled the same way.
                            k=3;
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            mBillingClient.launchBillingFlow(Vitamin_A.this, flowParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    consult.setOnClickListener(view -> {
                        try {
                            k=3;
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Vitamin_A.this, flowParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    consult1.setOnClickListener(view -> {
                        try {
                            k=3;
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Vitamin_A.this, flowParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // For OK and ITEM_ALREADY_OWNED the same k-based writes run: k=2 stores stop_add=false,
        // k=1 stores pro=false, k=3 saves orderId and an instruction text, k=4 clears diet.chart
        // and info1. Only OK also closes this page, opens MainActivity and consumes the purchases;
        // a cancel is only logged, and any other code does nothing.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {
                // The guard skips the write when the flag is already false. Example: after an
                // ad-removal purchase with check true, stop_add becomes false and the next
                // onCreate skips loadAd.
                if(check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k == 1) {
                if(check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
            else if (k == 3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // orderId is the value read in onCreate, so this stores that value back rather
                // than anything taken from the Purchase.
                editor.putString("dietitian",orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reading back right after apply() returns the new values, because apply updates
                // the in-memory map at once and writes to disk later.
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info"," ");
            }
            else if (k == 4) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1","");
            }

            // The page closes before MainActivity starts and before handlePurchase runs, so
            // consume callbacks arrive while this activity is already finishing.
            finish();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            if (purchases != null) {
                // purchases can be null even on OK; every purchase in the list is passed on
                // regardless of which product it is.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment","cancel");
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned item updates the flags like a fresh purchase, but nothing is consumed and
            // the page stays open.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
            else if (k == 3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info"," ");
            }
            else if (k == 4) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1","");
            }
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are skipped; consuming
     * lets the same item be bought again. The listener repeats the k-based preference writes once
     * the consume returns OK, but unlike onPurchasesUpdated it leaves check and check1 unchanged
     * in memory.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase so it can be bought again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, s) -> {
                // TAG is the statically imported ContentValues.TAG, not a tag defined by this
                // class.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (k == 2) {
                        if(check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }
                    else if (k == 1) {
                        if(check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }
                    else if (k == 3) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian",orderId);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info"," ");
                    }
                    else if (k == 4) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("diet.chart","");
                        editor.putString("info1", "");
                        editor.apply();
                        orderId1 = sharedPreferences.getString("diet.chart", "");
                        Info1 = sharedPreferences.getString("info1","");
                    }
                }
            };
            // mBillingClient must already be built by setupBillingClient; the call returns at once
            // and the listener above runs later.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    //ORDER CONFIRMATION CODE

    String orderId, Info, orderId1, Info1;

    /**
     * Re-reads rate each time the page becomes visible, so a value stored elsewhere under key
     * takes effect without recreating the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);

    }
    /**
     * Clearing the four images drops their drawable references when the activity is destroyed.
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
