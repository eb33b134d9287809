/*
 * Keeps at most one app-open ad cached on the application object. loadAd fetches an ad unless a
 * fetch is already running or an ad is already waiting, and showAdIfAvailable displays the cached
 * ad and then drops it. The caller's completion listener runs exactly once per show attempt,
 * whether there was no ad, the ad was dismissed or it failed to show, so callers can continue
 * their flow from that one callback.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class OpenAdsActivity extends Application {
    private static final String TAG = "OpenAdsActivity";
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd = false;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Activity activity) {
        // Together the two checks prevent overlapping requests and prevent an unused ad from being
        // replaced.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, getString(R.string.app_open_ad_unit_id), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the flag is reset, so a later loadAd call can retry.
                        isLoadingAd = false;
                        Log.d(TAG, "App open ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is single use; clearing it here is what lets the next loadAd fetch a
                // fresh one, because this class never reloads on its own.
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                Log.d(TAG, "App open ad failed to show: " + adError.getMessage());
                onShowAdCompleteListener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }
}
