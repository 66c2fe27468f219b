/*
 * Keeps one AdMob interstitial loaded for the activity so show() can display it at once. The load
 * callback stores the ad and attaches the full-screen callback. After the ad is shown or fails to
 * show, the reference is cleared and a new load starts. A failed load starts a retry until three
 * failures have been counted.
 */
package voiceapp.assistantcommands.ad;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitial implements AdInterstitial {
    /**
     * With 3, the first and second failed loads each start a retry and the third does not.
     */
    private static final int TRIES_TO_LOAD_THRESHOLD = 3;

    private int triesToLoadNumber = 0;

    private final Activity activity;

    private final String adUnitId;

    private final InterstitialAdLoadCallback interstitialAdLoadCallback;
    private final FullScreenContentCallback fullScreenContentCallback;

    /**
     * Null while no loaded ad is held, and show() relies on this to report readiness.
     */
    private InterstitialAd interstitialAd;

    public AdMobInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;

        this.interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached to each loaded ad, since every load delivers a new
                // InterstitialAd.
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("_ad_interstitial", loadAdError.getMessage());
                interstitialAd = null;
                triesToLoadNumber++;
                if (triesToLoadNumber < TRIES_TO_LOAD_THRESHOLD) {
                    load();
                }
            }
        };

        this.fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("_ad_interstitial", "The ad was shown.");
                // Cleared right away so another show() returns false instead of reusing the shown
                // ad while the next one loads.
                interstitialAd = null;
                load();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d("_ad_interstitial", "The ad failed to show.");
                interstitialAd = null;
                load();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("_ad_interstitial", "The ad was dismissed.");
            }
        };
        // Called last so both callback fields are assigned before any load can report back.
        load();
    }

    @Override
    public boolean show() {
        boolean isLoaded = interstitialAd != null;
        if (isLoaded) {
            Log.d("_ad_interstitial", "AdMob Interstitial is loaded");
            interstitialAd.show(activity);
            return true;
        }
        Log.d("_ad_interstitial", "AdMob Interstitial isn't loaded");
        return false;
    }

    private void load() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest, interstitialAdLoadCallback);
    }
}
