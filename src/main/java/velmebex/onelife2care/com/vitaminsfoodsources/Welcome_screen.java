/*
 * Splash screen that gathers ad consent, then initializes the Mobile Ads SDK when ads may be
 * requested. If "stop_add" in the "payment" preferences is still true, it loads an app-open ad
 * through the OpenAdsActivity application object and shows it when a 3-second timer ends. The
 * start button cancels that timer and opens MainActivity. The stop button and back both open an
 * exit confirmation.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Welcome_screen extends Activity {
    Button start;
    ImageView stop;
    TextView tv;
    int exitno=0;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    CountDownTimer countDownTimer;
    SharedPreferences pref1;
    /**
     * getAndSet(true) returns the previous value, so the ad-loading branch in
     * initializeMobileAdsSdk runs at most once per screen instance even if the consent callback
     * fires again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    long secondsRemaining11;
    boolean check;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Same flag as the vitamin screens: the default true means ads are enabled.
        check=pref1.getBoolean("stop_add",true);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                Welcome_screen.this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    // SDK initialization and ad loading start only when the consent manager allows
                    // ad requests; if consent was not obtained, the error is logged and nothing
                    // loads.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });
        start=findViewById(R.id.start);
        stop=findViewById(R.id.stop);
        tv=findViewById(R.id.privacy);
        tv.setText(Html.fromHtml(getResources().getString(R.string.privacypolicy)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        start.setOnClickListener(view -> {
            // Cancelling stops onFinish from trying to show the app-open ad after this screen has
            // handed off to MainActivity.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Intent in = new Intent(Welcome_screen.this, MainActivity.class);
            startActivity(in);
            finish();
        });
        stop.setOnClickListener(view -> {
            ExitDialog();

        });

    }
    public void ExitDialog()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(
                Welcome_screen.this).create();

        alertDialog.setMessage("You really want to Exit?");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",(dialog, which) -> {
            exitno = 0;
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity; exitno is reset just before.
            finishAffinity();
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No",(dialog, which) -> {

        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        ExitDialog();
    }
    /**
     * A new thread starts SDK initialization in every case. The ad branch below additionally calls
     * initialize on the calling thread, then loads the app-open ad and starts the timer.
     */
    private void initializeMobileAdsSdk() {
        // Initialize the Mobile Ads SDK on a background thread.
        new Thread(
                () ->
                        MobileAds.initialize(
                                Welcome_screen.this,
                                new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                                }))
                .start();

        // Load an ad.
        if(check) {
            // Return, a.k.a. do nothing, if the Mobile Ads SDK has already been initialized.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return;
            }
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(Welcome_screen.this);
            ((OpenAdsActivity) getApplication()).loadAd(Welcome_screen.this);
            createTimer();
        }
    }
    private void createTimer() {
        countDownTimer =
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // toSeconds truncates, so 1 is added to count down as 3, 2, 1: for
                        // example, 2500 ms gives 2 + 1 = 3.
                        secondsRemaining11 = ( TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1);
                        Log.e("Abc","Time:-"+ secondsRemaining11);
                    }

                    @Override
                    public void onFinish() {
                        // Then show the ad.
                        ((OpenAdsActivity) getApplication()).showAdIfAvailable(Welcome_screen.this, () -> {

                        });

                    }
                };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from trying to show an ad on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
