/*
 * Shows a vitamin information page with links to the neighbouring vitamin pages, sharing, ads and
 * paid dietitian and stop-ads buttons. onCreate reads several SharedPreferences files, and the
 * "stop_add" flag decides whether interstitial and native ads load. A back press opens the rating
 * dialog, shows an interstitial or simply finishes, depending on the saved rate value and
 * MainActivity.ShowAdsRemaining. Once the billing client connects, loadAllSKUs replaces the
 * consult, order and stop-ads click handlers with purchase flows and sets field k.
 * onPurchasesUpdated and handlePurchase read k to know which preference to update.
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

/**
 * The activity is its own PurchasesUpdatedListener, so purchase results arrive in
 * onPurchasesUpdated on this instance.
 */
public class Vitamin_B5 extends Activity implements PurchasesUpdatedListener {
    LinearLayout linearads1, linearads4, back, next;
    Button consult, order, unlock_pro1, consult1;
    ImageView stopads, shareapp, imgback;
    private AdView mAdView1;
    /**
     * check mirrors "stop_add" in the "payment" file and check1 mirrors "pro" in "unlock". Both
     * default to true, and a purchase turns them false.
     */
    Boolean check, check1;
    InterstitialAd mInterstitialAd;
    int ads;
    SharedPreferences ades, stopAdsSharedPreference, sp, sp1, sharedPreferences;
    /**
     * rate comes from "MyPref" key "key" and opens the rating dialog in onBackPressed only when it
     * is 2. rate1 comes from "key1" and chooses between the in-app review and opening the store
     * link.
     */
    int rate, rate1;
    String appname,applink;
    FrameLayout frameLayout2;

    /**
     * Order values loaded from "orderinfo": orderId and Info under "dietitian" and "info",
     * orderId1 and Info1 under "diet.chart" and "info1". Each defaults to empty.
     */
    String orderId;
    String Info;

    String orderId1;
    String Info1;

    AlertDialog dialog;

    /**
     * Records which product the last purchase button launched: 2 for stop ads, 3 for a dietitian
     * order or consult. The purchase callbacks branch on it, and it stays 0 until a purchase
     * button runs.
     */
    int k = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vitamin__b5);
        applink=getResources().getString(R.string.applink);

        stopads = findViewById(R.id.stopads);
        shareapp = findViewById(R.id.shareapp);
        appname = getResources().getString(R.string.app_name);

        imgback = findViewById(R.id.imgback);
        // Sends the back image through onBackPressed, so the rating and interstitial checks also
        // apply to it.
        imgback.setOnClickListener(view -> onBackPressed());

        ades = getSharedPreferences("ades", Context.MODE_PRIVATE);
        ads = ades.getInt("ads", 0);

        back = findViewById(R.id.back);
        next = findViewById(R.id.next);

        // Back and next open the previous or next vitamin page, and finish removes this page so a
        // back press does not return to it.
        back.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B5.this, Vitamin_B3.class));
            finish();
        });

        next.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B5.this, Vitamin_B6.class));
            finish();
        });

        stopAdsSharedPreference = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads show until a stop-ads purchase writes false.
        check = stopAdsSharedPreference.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // loadAllSKUs later replaces this listener with a purchase flow for the stop-ads product.
        stopads.setOnClickListener(v -> {
        });

        stopads.setVisibility(View.GONE);

        if (ads == 3){
            stopads.setVisibility(View.GONE);
        }

        // Shares the app name and store link as plain text through a chooser.
        shareapp.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for " + getResources().getString(R.string.app_name) + ". Click this link to download.  \n\n" + getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        });


        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);

        sharedPreferences = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        orderId = sharedPreferences.getString("dietitian", "");
        Info = sharedPreferences.getString("info", "");

        orderId1 = sharedPreferences.getString("diet.chart", "");
        Info1 = sharedPreferences.getString("info1", "");


        // The dietitian buttons store the chosen request in "orderConsultPref" (1 for consult, 2
        // for order) before opening the contact page. apply updates the in-memory preferences at
        // once, so the next page reads the new value even before the disk write ends.
        consult.setOnClickListener(v -> {

            SharedPreferences.Editor orderConsultEditor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            orderConsultEditor.putInt("orderConsultNo", 1);
            orderConsultEditor.apply();

            startActivity(new Intent(this, Contact_Dietician_page.class));
        });

        order.setOnClickListener(v -> {

            SharedPreferences.Editor orderConsultEditor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            orderConsultEditor.putInt("orderConsultNo", 2);
            orderConsultEditor.apply();

            startActivity(new Intent(this, Contact_Dietician_page.class));
        });

        // Writes the same value as consult, so both buttons lead to the same request type.
        consult1.setOnClickListener(v -> {

            SharedPreferences.Editor orderConsultEditor = getSharedPreferences("orderConsultPref", MODE_PRIVATE).edit();
            orderConsultEditor.putInt("orderConsultNo", 1);
            orderConsultEditor.apply();

            startActivity(new Intent(this, Contact_Dietician_page.class));
        });


        unlock_pro1.setOnClickListener(view -> {
            startActivity(new Intent(Vitamin_B5.this, ProFeaturesMain.class));
        });


        Button contact=findViewById(R.id.contact);
        contact.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Aboutus.class));
        });

        // rate and rate1 are read here, and onStart reads rate again each time the page starts.
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
        rate1 = sp.getInt("key1", 0);

        ades = getSharedPreferences("ades", Context.MODE_PRIVATE);
        ads= ades.getInt("ads", 0);
        // Both ad containers start hidden. AdMethod.ShowAds receives linearads4 and the
        // placeholder frame, while linearads1 stays hidden in this code.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads4 = findViewById(R.id.linearads4);
        linearads4.setVisibility(View.GONE);
        // Ads load only while check is true, that is, until a stop-ads purchase is saved. The
        // interstitial is loaded here so it can be ready by the time back is pressed.
        if (check) {
            loadAd();
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(this,frameLayout2,linearads4);
        }
    }
    /**
     * When no interstitial has loaded, the activity closes directly, so a back press always leaves
     * the page. When one is shown, its callbacks finish the activity after dismissal or a failure
     * to show.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Requests one interstitial. mInterstitialAd is set only in onAdLoaded, so a failed load
     * leaves it null and showInterstitial falls back to finish.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MainActivity.ShowAdsTimer();
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
     * Builds a non-cancelable rating dialog in which each button dismisses it and saves an outcome
     * in "MyPref" key "key": 3 after a positive choice or a reason, 0 after later. onBackPressed
     * opens the dialog only when rate is 2, and onStart reloads rate, so either saved value keeps
     * it from opening on later back presses. Any exception while building the dialog is printed,
     * and the activity stays open.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show comes before setContentView so the dialog window exists when the custom layout
            // replaces the default AlertDialog content.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button bawesome = (Button) dialog.findViewById(R.id.bawesome);
            Button breason = (Button) dialog.findViewById(R.id.breason);
            Button blater = (Button) dialog.findViewById(R.id.blater);
            LinearLayout StarLinear = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            // The star row and bawesome act the same. With rate1 at 0 (no completed in-app review
            // saved) the Play review flow runs; otherwise rate 3 is saved and applink opens in a
            // viewer.
            StarLinear.setOnClickListener(v -> {
                if(rate1==0) {
                       showRateApp();
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    finish();
                    // finish only schedules the close, so the save and startActivity that follow
                    // still run.
                    rate = 3;

                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            bawesome.setOnClickListener(v -> {
                if(rate1==0) {
                       showRateApp();
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    finish();
                    rate = 3;

                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Records 3 like a positive answer, but closes the page without opening the store.
            breason.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                    editor.putInt("key", rate);
                    editor.apply();
            });
            blater.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 0;
                SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                editor.putInt("key", rate);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests review info, then launches the Play in-app review. On completion it saves rate1
     * under "key1" (3 on success, 0 on failure) and closes the activity. A successful flow does
     * not reveal whether a review was actually written.
     */
    public void showRateApp() {
        //First declare the ReviewManager
        ReviewManager manager = ReviewManagerFactory.create(this);
        //Call the Request Review to prompt the Rate App
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            //Check the status of the reviewing
            if (task.isSuccessful()) {
                //Get the Review
                ReviewInfo reviewInfo = task.getResult();
                //Call the InApp Review From GPlay
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    if (task2.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                // If the review request fails, rate1 stays 0 without being saved and the activity
                // closes, as the dialog is already dismissed.
                rate1 = 0;
                finish();
            }
        });
    }

    /**
     * A pending rating prompt (rate 2) takes priority over the interstitial. The interstitial
     * shows only when MainActivity.ShowAdsRemaining has reached 0; otherwise the page just closes.
     */
    @Override
    public void onBackPressed() {
        if (rate == 2) {
            rateus();
        } else if (MainActivity.ShowAdsRemaining == 0) {
            showInterstitial();
        } else {
            finish();
        }
    }

    /**
     * Created in setupBillingClient, and loadAllSKUs and handlePurchase call it, so
     * setupBillingClient has to run first.
     */
    BillingClient mBillingClient;
    private void setupBillingClient() {
        // The billing library requires enablePendingPurchases before build. setListener routes
        // purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection, because queries
                // need a connected client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
        });
    }
    /**
     * Queries details for four in-app product IDs. On success with a non-null list, it rewires
     * stopads, order, consult and consult1 to launch billing flows, replacing the handlers that
     * opened the contact page. Each button picks its product by position in the returned list: 0
     * for order, 1 for consult and consult1, 2 for stopads. An index past the list end throws, the
     * catch prints it, and the tap launches nothing.
     */
    public void loadAllSKUs() {

        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                stopads.setOnClickListener(view -> {
                    try {
                        // k is set before launching so the later callback knows the stop-ads
                        // product was bought.
                        k = 2;

                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(2))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B5.this, flowParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

                order.setOnClickListener(view -> {
                    try {
                        // order and both consult buttons use k = 3, so the callbacks treat them
                        // alike and store the dietitian order info.
                        k = 3;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B5.this, flowParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                consult.setOnClickListener(view -> {
                    try {
                        k = 3;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B5.this, flowParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                consult1.setOnClickListener(view -> {
                    try {
                        k = 3;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        mBillingClient.launchBillingFlow(Vitamin_B5.this, flowParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        });

    }
    /**
     * On OK it updates the preferences for the product in k, closes the page, opens MainActivity
     * and consumes each returned purchase. On ITEM_ALREADY_OWNED it makes the same preference
     * updates but stays open and consumes nothing. A cancellation only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k == 2) {
                // The guard skips the write when ads are already off, and clearing check keeps the
                // field in step with the file.
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                    check1 = false;
                }
            } else if (k == 3) {
                // Writes back the orderId loaded in onCreate together with a fixed instruction
                // message. It then reloads both fields from the file, with a single space as the
                // default.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (k == 4) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }
            // Starting MainActivity and consuming still happen after finish, because finish only
            // schedules destruction.
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // The purchase list can be null even with an OK result, so it is checked before the
            // loop.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                    check1 = false;
                }
            } else if (k == 3) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                orderId = sharedPreferences.getString("dietitian", " ");
                Info = sharedPreferences.getString("info", " ");
            } else if (k == 4) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderId1 = sharedPreferences.getString("diet.chart", "");
                Info1 = sharedPreferences.getString("info1", "");
            }

        }
    }

    /**
     * Consumes only purchases in the PURCHASED state, leaving pending ones untouched; consuming
     * lets the same in-app product be bought again. A successful consume repeats the preference
     * updates for k. When called from onPurchasesUpdated, check and check1 are already false for
     * their products, so the guarded stop-ads and pro writes are skipped on that path.
     */
    void handlePurchase(Purchase purchase) {


        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                // Logs the consume debug message under ContentValues.TAG, which is imported
                // statically.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if (k == 2) {
                        if (check) {
                            SharedPreferences.Editor editor = stopAdsSharedPreference.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    } else if (k == 1) {
                        if (check1) {
                            SharedPreferences.Editor editor1 = sp1.edit();
                            editor1.putBoolean("pro", false);
                            editor1.apply();
                        }
                    } else if (k == 3) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dietitian", orderId);
                        editor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        editor.apply();
                        orderId = sharedPreferences.getString("dietitian", " ");
                        Info = sharedPreferences.getString("info", " ");
                    } else if (k == 4) {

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
     * Reloads rate each time the page starts, so a value saved while it was in the background is
     * used by the next back press.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
