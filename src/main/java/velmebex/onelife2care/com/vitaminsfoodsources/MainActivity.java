/*
 * Runs the home screen of a vitamins guide: it sends each topic card to its detail screen, keeps
 * three pro sections and an ad-removal option behind Google Play in-app purchases, and gathers ad
 * consent before ads are shown. onCreate reads several SharedPreferences flags into fields, starts
 * the billing connection, registers click listeners and requests consent, and the consent callback
 * starts the ads SDK and shows an ad while ads are not removed. Once billing connects and the
 * product query succeeds, loadAllSKUs replaces the stop-ads and pro listeners with ones that
 * launch purchase flows, after setting lockNo to record which product was chosen. Purchase results
 * reach onPurchasesUpdated, which passes each purchase to handlePurchase for consumption and
 * clears the matching flag both in memory and in preferences. The flags are inverted: check true
 * means ads still show, and check1 true means pro is still locked.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.vitaminsfoodsources.contactus.Choose_Bussiness_support;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * every purchase result to onPurchasesUpdated.
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {
    /**
     * Topic cards found by id in onCreate; each opens its own detail screen and first advances the
     * rate and ads counters.
     */
    ConstraintLayout  vitaminDCard, vitaminECard, vitaminKCard,
            vitaminB1Card, vitaminB2Card, vitaminB3Card,
            vitaminB5Card, whatAreVitaminsCard, vitaminB6Card,
            vitaminB7Card, vitaminB9Card, vitaminACard,vitaminB12Card,
            hiddenCard, vitaminCCard;
    /**
     * The first three are the pro sections whose listeners loadAllSKUs swaps out; the rest open
     * consultation, diet chart, about, business support and share actions.
     */
    LinearLayout proFeaturesLayout, proHairLayout, proSkinLayout,
            consultLayout, dietChartLayout, aboutVitaminKLayout, businessSupportLayout;
    RelativeLayout shareLayout, topRelativeLayout;
    ListView listView;
    View view;

    FrameLayout frameLayout2;
    /**
     * Assigned only in onCreate, where it ends as 0 or 2.
     */
    int exitno;
    /**
     * Guards initializeMobileAdsSdk so its body runs at most once per activity instance, even if
     * the consent callback fires more than once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * True while ads are still shown; loaded from the payment preference key stop_add and set
     * false once a stop-ads purchase is recorded. Static, so the value outlives this instance.
     */
    static Boolean check;
    ImageView image11, image12, image13, stopads, about;
    /**
     * Drawables for image11, image12 and image13, set only when pro is already unlocked at
     * onCreate.
     */
    Integer[] anim = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3};
    /**
     * sp holds the MyPref counter, sp1 the unlock flag and recentPaymentPref the last order id.
     */
    SharedPreferences sp, sp1, recentPaymentPref;
    /**
     * True while pro features are locked; loaded from the unlock preference key pro and cleared
     * after a pro purchase or an already-owned result.
     */
    public static Boolean check1;
    /**
     * Seconds left on the countdown started by ShowAdsTimer; 0 before it runs and after it
     * finishes.
     */
    static long ShowAdsRemaining;
    LinearLayout lock1, linearads4;
    SharedPreferences sharedpreferences;
    /**
     * Refers to the same payment preferences as sharedpreferences; the purchase handlers reopen it
     * by name before writing both flags.
     */
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences ades;
    /**
     * Tap counter stored in the ades preference, advanced by card taps up to 3.
     */
    int ads;
    /**
     * Tap counter stored under MyPref key, advanced by card taps up to 2 and reloaded in onStart.
     */
    int rate;
    /**
     * Screen width in pixels, filled in onCreate from the default display metrics; 0 until then.
     */
    public static int width = 0;
    ConsentInformation consentInformation;
    InterstitialAd mInterstitialAd;

    /**
     * Holds the timer most recently built by ShowAdsTimer.
     */
    static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Restores the last recorded order id; an empty string is the default when nothing has
        // been stored.
        recentPaymentPref = getSharedPreferences("recentPaymentPref", Context.MODE_PRIVATE);
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");

        // The view ids are generic, so the link between an id and a topic is set only by these
        // assignments and by the screen each listener opens.
        whatAreVitaminsCard = findViewById(R.id.C3);
        vitaminACard = findViewById(R.id.C4);
        vitaminCCard = findViewById(R.id.C7);
        vitaminDCard = findViewById(R.id.C10);
        vitaminECard = findViewById(R.id.C13);
        vitaminKCard = findViewById(R.id.C16);
        vitaminB1Card = findViewById(R.id.C19);
        vitaminB2Card = findViewById(R.id.C22);
        vitaminB3Card = findViewById(R.id.C25);
        vitaminB5Card = findViewById(R.id.C28);
        vitaminB6Card = findViewById(R.id.C31);
        vitaminB7Card = findViewById(R.id.C34);
        vitaminB9Card = findViewById(R.id.C37);
        vitaminB12Card = findViewById(R.id.C40);
        hiddenCard = findViewById(R.id.C43);
        consultLayout = findViewById(R.id.line13);
        dietChartLayout = findViewById(R.id.line14);
        aboutVitaminKLayout = findViewById(R.id.line15);
        businessSupportLayout = findViewById(R.id.line16);
        shareLayout = findViewById(R.id.line17);
        proFeaturesLayout = findViewById(R.id.i1);
        proHairLayout = findViewById(R.id.i2);
        proSkinLayout = findViewById(R.id.i3);
        topRelativeLayout = findViewById(R.id.R1);
        lock1 = findViewById(R.id.lock1);
        view = findViewById(R.id.view1);
        image11 = findViewById(R.id.image11);
        image12 = findViewById(R.id.image12);
        image13 = findViewById(R.id.image13);
        linearads4 = findViewById(R.id.linearads4);
        // The ad container starts hidden; nothing in onCreate itself makes it visible.
        linearads4.setVisibility(View.GONE);
        listView = findViewById(R.id.listview);
        about = findViewById(R.id.about);

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Default true keeps pro locked on a fresh install, before any purchase writes false.
        check1 = sp1.getBoolean("pro", true);
        stopads = findViewById(R.id.stopads);
        // The extra card is hidden at startup, and nothing in this class makes it visible again.
        hiddenCard.setVisibility(View.GONE);

        sharedpreferences = getSharedPreferences("payment", MODE_PRIVATE);
        sharedPreferencesStopAd = sharedpreferences;
        // Default true means ads are shown until stop_add has been written false by a purchase
        // handler.
        check = sharedpreferences.getBoolean("stop_add", true);

        // Measures the default display once and keeps its pixel width in the static width field.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        ades = getSharedPreferences("ades", MODE_PRIVATE);
        // Loads the ads counter; 0 on a fresh install.
        ads = ades.getInt("ads", 0);

        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);

        stopads.setVisibility(View.VISIBLE);

        // Billing setup starts before the listeners are attached. Until the product query
        // succeeds, the stop-ads icon only records lockNo 1 and the pro sections open only when
        // already unlocked.
        setupBillingClient();

        // Placeholder listener: records the stop-ads choice without launching a purchase;
        // loadAllSKUs replaces it once products are loaded.
        stopads.setOnClickListener(v -> lockNo = 1);

        about.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, Aboutus.class);
            startActivity(intent);
        });

        // Debug settings that make the consent request treat the device as located in the EEA.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);


            // Asynchronous consent flow: a successful info update leads to showing the consent
            // form if one is required, and only after the form closes or fails is canRequestAds
            // checked. If the info request itself fails, the error is only logged and ads are not
            // started on this path.
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    // A form error is only logged; the canRequestAds check below
                                    // still runs.
                                    if (loadAndShowError != null) {
                                        // Consent gathering failed.
                                        Log.w(TAG, String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }

                                    // Checked whether or not the form failed, because consent
                                    // stored from an earlier session can still allow ads.
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                }
                        );
                    },
                    requestConsentError -> {
                        // Consent gathering failed.
                        Log.w(TAG, String.format("%s: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage()));
                    });





        // When pro is locked, view and lock1 form an overlay over the pro sections. When unlocked,
        // the three images get their pictures and the overlay is removed.
        if (check1) {
            view.setVisibility(View.VISIBLE);
            lock1.setVisibility(View.VISIBLE);
        } else {
            image11.setImageResource(anim[0]);
            image13.setImageResource(anim[2]);
            image12.setImageResource(anim[1]);
            view.setVisibility(View.GONE);
            lock1.setVisibility(View.GONE);
        }

        // Picks 2 when ads were removed and 0 otherwise.
        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;
        }

        // This result replaces the one just set from check: an active network always gives 0 and
        // no network gives 2, whatever stop_add holds.
        if (isNetworkConnected()) {
            // internet is connected
            exitno = 0;
        } else {
            exitno = 2;
        }

        // Initial pro listeners: they record lockNo 2 so a later purchase result unlocks pro, and
        // they open the section only when check1 is already false. loadAllSKUs replaces them.
        proFeaturesLayout.setOnClickListener(v -> {
            lockNo = 2;
            if (!check1) {
                Intent intent = new Intent(MainActivity.this, ProFeatures.class);
                startActivity(intent);
            }
        });

        proHairLayout.setOnClickListener(v -> {
            lockNo = 2;
            if (!check1) {
                Intent intent = new Intent(MainActivity.this, Prohair.class);
                startActivity(intent);
            }
        });

        proSkinLayout.setOnClickListener(v -> {
            lockNo = 2;
            if (!check1) {
                Intent intent = new Intent(MainActivity.this, ProSkin.class);
                startActivity(intent);
            }
        });

        // Every topic card runs the same two counters before opening its screen. rate goes from 0
        // to 1 to 2 under MyPref key and then stops; ads goes from 0 to 1 to 2 to 3 under ades and
        // then stops. Example: three taps on a fresh install store key 2 and ads 3, and a fourth
        // tap writes nothing.
        whatAreVitaminsCard.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            // apply writes in the background, so the field is also updated at once; the next tap
            // then sees the new value even before the disk write ends.
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, What_are_vitamins.class);
            startActivity(intent);
        });

        // Same counter steps as the card above, then opens Vitamin_A.
        vitaminACard.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_A.class);
            startActivity(intent);
        });

        vitaminCCard.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_C.class);
            startActivity(intent);
        });

        vitaminDCard.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_D.class);
            startActivity(intent);
        });

        // The lambda parameter is named view and hides the view field inside this body; neither is
        // used here.
        vitaminECard.setOnClickListener(view -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_E.class);
            startActivity(intent);
        });

        vitaminKCard.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_K.class);
            startActivity(intent);
        });

        vitaminB1Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B1.class);
            startActivity(intent);
        });

        vitaminB2Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B2.class);
            startActivity(intent);
        });

        // Same shadowing of the view field as the Vitamin E card.
        vitaminB3Card.setOnClickListener(view -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B3.class);
            startActivity(intent);
        });

        vitaminB5Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B5.class);
            startActivity(intent);
        });

        vitaminB6Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B6.class);
            startActivity(intent);
        });

        vitaminB7Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B7.class);
            startActivity(intent);
        });

        vitaminB9Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B9.class);
            startActivity(intent);
        });

        vitaminB12Card.setOnClickListener(v -> {
            if (rate == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 1);
                editor.apply();
                rate = 1;
            } else if (rate == 1) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", 2);
                editor.apply();
                rate = 2;
            }
            if (ads == 0) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 1);
                editor.apply();
                ads = 1;
            } else if (ads == 1) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 2);
                editor.apply();
                ads = 2;
            } else if (ads == 2) {
                SharedPreferences.Editor editor = ades.edit();
                editor.putInt("ads", 3);
                editor.apply();
                ads = 3;
            }
            Intent intent = new Intent(MainActivity.this, Vitamin_B12.class);
            startActivity(intent);
        });

        // Consult and diet chart open the same Contact_Dietician_page; only the orderConsultNo
        // written first differs, 1 here and 2 for the diet chart. apply updates the in-memory
        // preferences at once, so the value is readable when the new screen starts.
        consultLayout.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("orderConsultNo", 1);
            editor.apply();

            Intent intent = new Intent(MainActivity.this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        dietChartLayout.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("orderConsultNo", 2);
            editor.apply();

            Intent intent = new Intent(MainActivity.this, Contact_Dietician_page.class);
            startActivity(intent);
        });

        // Opens the same Aboutus screen as the about icon, but with the extra key set to vitamink.
        aboutVitaminKLayout.setOnClickListener(v ->{
            Intent intent=new Intent(MainActivity.this,Aboutus.class);
            intent.putExtra("key","vitamink");
            startActivity(intent);
        });

        businessSupportLayout.setOnClickListener(v ->{
            Intent intent=new Intent(MainActivity.this,Choose_Bussiness_support.class);
            startActivity(intent);
        });

        // Builds a plain-text share intent from the app name and the applink string, and lets the
        // user pick the target app through a chooser.
        shareLayout.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for " + getResources().getString(R.string.app_name) + ". Click this link to download.  \n\n" + getResources().getString(R.string.applink));
            startActivity(Intent.createChooser(intent, "Share link!"));
        });

        // Opens the Unlock_pro_features screen; this tap does not start a purchase itself.
        View l3 = findViewById(R.id.linearpro);
        l3.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, Unlock_pro_features.class);
            startActivity(intent);
        });

        // Opens the BMI screen.
        View l4 = findViewById(R.id.line0);
        l4.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, BMI.class);
            startActivity(intent);
        });

        // Opens ProFeaturesMain through the application context.
        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ProFeaturesMain.class);
            startActivity(intent);
        });

        // When consent from an earlier session already allows ads, the ads SDK is started here
        // without waiting for the consent callback. This call neither sets
        // isMobileAdsInitializeCalled nor shows an ad; that still happens in
        // initializeMobileAdsSdk.
        if (consentInformation.canRequestAds()) {
            MobileAds.initialize(this, initializationStatus -> {});
        }
    }


    /**
     * Reloads the pro flag and the rate counter each time the activity becomes visible, so values
     * stored while it was stopped reach the lock overlay and the counter. Unlike onCreate, it does
     * not set the three pro images.
     */
    @Override
    protected void onStart() {
        super.onStart();

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        if (!check1) {
            lock1.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            lock1.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = sp.getInt("key", 0);
    }

    /**
     * Created in setupBillingClient and then used for the product query, purchase flows and
     * consumption.
     */
    BillingClient mBillingClient;

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects asynchronously. Only an OK setup result leads to loadAllSKUs; any other result
     * leaves the placeholder listeners from onCreate in place.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Loading All SKUs from Google Play.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries the two in-app product ids and, on an OK result with a non-null list, swaps the
     * stop-ads and pro listeners for ones that launch a purchase. The list is read by position:
     * index 0 serves stop-ads and index 1 serves every pro section, so the order of skuDetailsList
     * decides which product each button buys. A list that is too short throws inside the try and
     * is only printed.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        // lockNo is set before the flow starts because onPurchasesUpdated reads it
                        // to decide which flag to clear.
                        stopads.setOnClickListener(v -> {
                            lockNo = 1;
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // check1 is read at tap time, so while pro is locked a tap buys the second
                        // product, and once unlocked the same listener opens the section directly.
                        proFeaturesLayout.setOnClickListener(v -> {
                            lockNo = 2;
                            if (check1) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, ProFeatures.class);
                                startActivity(intent);
                            }
                        });
                        // Same choice as the pro features section, opening Prohair once unlocked.
                        proHairLayout.setOnClickListener(v -> {
                            lockNo = 2;
                            if (check1) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, Prohair.class);
                                startActivity(intent);
                            }
                        });
                        // Same choice again, opening ProSkin once unlocked.
                        proSkinLayout.setOnClickListener(v -> {
                            lockNo = 2;
                            if (check1) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, ProSkin.class);
                                startActivity(intent);
                            }
                        });
                    }

                });
    }

    /**
     * Last order id, or the purchase token when no order id is given; loaded in onCreate and
     * overwritten in handlePurchase.
     */
    String recentOrderId;
    /**
     * The product the user last chose: 1 for stop-ads, 2 for pro, 0 before any choice. The
     * purchase handlers clear only the flag it selects, so with 0 neither flag changes.
     */
    int lockNo = 0;

    /**
     * Called by the billing client after a purchase flow. On OK, each purchase goes to
     * handlePurchase first; then the flag picked by lockNo is cleared and the overlay follows
     * check1. Because handlePurchase runs before the flag is cleared, a first pro purchase still
     * sees check1 true there and shows no success dialog. The flag is cleared on OK even when
     * purchases is null.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
            // The guard on each flag means a value already false is not written again.
            if (lockNo == 1) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (lockNo == 2) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
            // The overlay follows check1 only; there is no ad view to update in this handler.
            if (!check1) {
                lock1.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                lock1.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            // When both products are recorded, both stored flags are written false again, with the
            // payment and unlock preferences reopened by name.
            if (!check && !check1) {
                check = false;

                sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferencesStopAd.edit();
                editor1.putBoolean("stop_add", false);
                editor1.apply();

                check1 = false;

                sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow is only logged; lockNo keeps its value for the next result.
            Log.d("a", "A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is treated as bought: the flag chosen by lockNo is cleared,
            // but the overlay is not refreshed here, so onStart or the next OK result updates it.
            if (lockNo == 1) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (lockNo == 2) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
        }
    }

    /**
     * Acts only on purchases in the PURCHASED state, so pending ones are skipped. It records the
     * order id, shows the success dialog when pro is already unlocked, and consumes the purchase
     * so the same item can be bought again; the consume callback repeats the flag clearing from
     * onPurchasesUpdated.
     */
    void handlePurchase(Purchase purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.


        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Falls back to the purchase token when the order id is null or an empty string.
            recentOrderId = purchase.getOrderId();
            if (recentOrderId == null || recentOrderId.isEmpty())
                recentOrderId = purchase.getPurchaseToken();

            // Purchase successfull
            if (!check1) {
                paymentSuccessDailog();
            }

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs when consumption completes, so lockNo and both flags are read at that time. On
            // an OK result it clears the same flags as onPurchasesUpdated; on any other result
            // nothing changes.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (lockNo == 1) {
                        if (check) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                            check = false;
                        }
                    } else if (lockNo == 2) {
                        if (check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                            check1 = false;
                        }
                    }
                    if (!check && !check1) {
                        check = false;
                        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = sharedPreferencesStopAd.edit();
                        editor1.putBoolean("stop_add", false);
                        editor1.apply();
                        check1 = false;
                        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }

                 };

            // Consumption runs asynchronously; handlePurchase returns before the listener fires.
            mBillingClient.consumeAsync(consumeParams, listener);


        }
    }



    /**
     * Reports only whether any active network exists; it does not test that the network reaches
     * the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means no connection at all.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Back opens Welcome_screen instead of the default behaviour; super is not called, so this
     * activity is not finished and stays underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, Welcome_screen.class);
        startActivity(intent);

    }


    /**
     * Called from the consent callback. getAndSet(true) returns the previous value, so only the
     * first call goes on and later calls return at once.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
        // The ad is requested only while check is true, meaning ads have not been removed; the
        // placeholder is looked up only in that case.
        if (check) {
            frameLayout2 = findViewById(R.id.fl_adplaceholder1);
            AdMethod.ShowAds(MainActivity.this, frameLayout2, linearads4);
        }
    }


    /**
     * Shows the custom success dialog. show comes before setContentView so the custom layout
     * replaces the alert's default content; Text1 is hidden, and Continue dismisses the dialog and
     * opens ProFeatures. Being cancelable, it also closes on Back or an outside tap.
     */
    private void paymentSuccessDailog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.successful_pay_dialog);
        alertDialog.setCancelable(true);
        TextView text1 = alertDialog.findViewById(R.id.Text1);
        Button continueButton = alertDialog.findViewById(R.id.ContinueButton);
        text1.setVisibility(View.GONE);
        continueButton.setOnClickListener(v1 -> {
            alertDialog.dismiss();
            Intent intent = new Intent(MainActivity.this, ProFeatures.class);
            startActivity(intent);
        });
    }

    //For Ads Timer
    public static void ShowAdsTimer() {
        // A 60-second countdown with 1-second ticks; each call assigns a new timer to the static
        // countDownTimer and starts it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinishedAdsClick) {
                // Seconds are rounded down and then 1 is added, so the value counts from 60 to 1:
                // 59,998 ms left gives 59 + 1 = 60, and 998 ms gives 0 + 1 = 1.
                ShowAdsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinishedAdsClick) + 1;
                Log.e("Abc", "Time:-" + ShowAdsRemaining);
            }

            @Override
            public void onFinish() {
                // Set to 0 when the minute ends, the value seen before any timer runs.
                ShowAdsRemaining = 0;
            }
        };

        countDownTimer.start();
    }


}
