/*
 * Keeps a Yandex interstitial loading so show() can display it once the SDK reports it loaded. The
 * constructor calls init, which builds a fresh InterstitialAd with its listener and starts a load.
 * A failed load is rebuilt through init until three failures have been counted, and each shown ad
 * starts a reload on the same instance. Every other ad event is ignored.
 */
package voiceapp.assistantcommands.ad;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class YandexInterstitial implements AdInterstitial {
    private static final int TRIES_TO_LOAD_THRESHOLD = 3;

    /**
     * Shared by every listener that init creates, so the count carries over when the instance is
     * replaced.
     */
    private int triesToLoadNumber = 0;

    /**
     * Non-null once the constructor's init has run, and show() calls isLoaded on it without a null
     * check.
     */
    private InterstitialAd interstitialAd;

    public YandexInterstitial(Context context, String interstitialId) {
        init(context, interstitialId);
    }

    @Override
    public boolean show() {
        // Readiness comes from the SDK's isLoaded, whereas AdMobInterstitial tracks it with a null
        // field.
        boolean isLoaded = interstitialAd.isLoaded();
        if (isLoaded) {
            Log.d("_ad_interstitial", "showing interstitial");
            interstitialAd.show();
            return true;
        }
        Log.d("_ad_interstitial", "interstitial wasn't loaded yet");
        return false;
    }

    /**
     * Used both by the constructor and after each of the first two failed loads. Each call replaces
     * interstitialAd with a new instance that has its own listener.
     */
    private void init(Context context, String interstitialId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialId);

        InterstitialAdEventListener interstitialAdEventListener =
                new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(AdRequestError adRequestError) {
                        // As in AdMobInterstitial, the third failure starts no further load.
                        triesToLoadNumber++;
                        if (triesToLoadNumber < TRIES_TO_LOAD_THRESHOLD) {
                            // Builds a new instance rather than calling loadAd on the old one, and
                            // show() reads whichever instance is current.
                            init(context, interstitialId);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        // Reloads the same instance for the next show, leaving the failure count
                        // unchanged.
                        loadAd();
                    }

                    @Override
                    public void onAdDismissed() {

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
        interstitialAd.setInterstitialAdEventListener(interstitialAdEventListener);
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
