/*
 * Builds a Yandex sticky banner, makes it the only child of the container and starts loading it. A
 * load failure is logged and passed to the listener. AdMixin does not fall back from a Yandex
 * banner, so the failed view stays in the container.
 */
package voiceapp.assistantcommands.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public class YandexBanner implements AdBanner {

    public YandexBanner(Context context, ViewGroup container, String adUnitId,
                        AdBannerListener listener) {
        BannerAdView adView = new BannerAdView(context);
        // The sticky size is built from the width of the SDK's FULL_SCREEN size.
        adView.setAdSize(AdSize.stickySize(AdSize.FULL_SCREEN.getWidth()));
        adView.setAdUnitId(adUnitId);

        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Log.d("_ad_banner", adRequestError.getDescription());
                listener.onFail(YandexBanner.this);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        };

        adView.setBannerAdEventListener(adEventListener);
        // As in AdMobBanner, clearing first lets this banner replace a failed AdMob one in the
        // same container.
        container.removeAllViews();
        container.addView(adView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
