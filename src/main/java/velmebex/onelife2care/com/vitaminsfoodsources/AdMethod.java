/*
 * Builds a banner ad view, makes it the only child of the given frame and starts a load; the
 * separate linear container is shown only once an ad actually arrives, so callers keep it hidden
 * until then.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Nothing hides the container on failure, so it keeps whatever visibility the
                // layout gave it.
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdMethod", "Banner failed to load: " + loadAdError.getMessage());
            }
        });
        // Clearing first stops repeated calls from stacking banners, leaving exactly one ad view
        // in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
