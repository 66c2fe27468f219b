/*
 * Builds an AdMob adaptive banner sized to the screen width, makes it the only child of the given
 * container and starts loading it. A load failure is logged and reported to the listener, which
 * AdMixin uses to try a Yandex banner. Every other ad event is ignored.
 */
package voiceapp.assistantcommands.ad;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner implements AdBanner {

    public AdMobBanner(AppCompatActivity activity, ViewGroup container, String adUnitId,
                       AdBannerListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity));
        adView.setAdUnitId(adUnitId);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("_ad_banner", loadAdError.getMessage());
                listener.onFail(AdMobBanner.this);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }
        };

        adView.setAdListener(adListener);
        // Clearing the container first means a fallback banner replaces the failed one instead of
        // stacking beside it.
        container.removeAllViews();
        container.addView(adView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and a failure arrives later through onAdFailedToLoad.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, as the adaptive size call takes dp, e.g. 1080
     * px at density 2.75 gives 392 after truncation.
     */
    private AdSize getAdSize(AppCompatActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
