/*
 * Picks and shows banner and interstitial ads from AdMob or Yandex, with the provider read from
 * Firebase Remote Config. A static block chooses the config key names by locale. initAdProviders
 * starts both SDKs, initAdBanner fills a container, and initAdInterstitial builds both
 * interstitials; that must run before tryToShowInterstitial, which shows through those static
 * fields. In the locales checked by AndroidUtils.isLocaleRuOrUkOrBeOrKk, a failed AdMob banner or
 * interstitial falls back once to Yandex, and elsewhere a failure is final.
 */
package voiceapp.assistantcommands.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.utils.AndroidUtils;
import voiceapp.assistantcommands.utils.RandomUtils;

public class AdMixin {
    /**
     * Joined with the upper-cased command to form a per-command key, e.g. command "call" gives
     * INTERSTITIAL_PROBABILITY_CALL.
     */
    private static final String INTERSTITIAL_PREFIX = "INTERSTITIAL_PROBABILITY_";

    /**
     * Remote config key names for the banner and interstitial provider, set once in the static
     * block below.
     */
    private static String bannerTypeField;
    private static String interstitialTypeField;

    /**
     * Set by initAdInterstitial and null until then, yet showAppropriateInterstitial and
     * onAdInterstitialFail call show() on them.
     */
    private static AdInterstitial admobInterstitial;
    private static AdInterstitial yandexInterstitial;

    /**
     * True until the first tryToShowInterstitial call in this process, which uses the FIRSTTIME
     * probability and clears it.
     */
    private static boolean isInterstitialFirst = true;

    static {
        // Ru, Uk, Be and Kk locales read the plain keys, and every other locale reads the keys
        // ending in _US.
        if (AndroidUtils.isLocaleRuOrUkOrBeOrKk()) {
            bannerTypeField = "BANNER_TYPE";
            interstitialTypeField = "INTERSTITIAL_TYPE";
        } else {
            bannerTypeField = "BANNER_TYPE_US";
            interstitialTypeField = "INTERSTITIAL_TYPE_US";
        }
    }

    public static void initAdProviders(Context context) {
        initAdMob(context);
        initYandex(context);
    }

    public static void initAdBanner(AppCompatActivity activity, ViewGroup adContainer,
                                    String admobBannerId, String yandexBannerId) {
        // Any value other than LocalConfig.AD_TYPE_ADMOB selects Yandex.
        boolean isAdMob = FirebaseRemoteConfig.getInstance().getString(bannerTypeField)
                .equals(LocalConfig.AD_TYPE_ADMOB);
        // Both branches pass a listener carrying both ids, so onAdBannerFail can build the other
        // provider's banner in the same container.
        if (isAdMob) {
            initAdMobBanner(activity, adContainer, admobBannerId, (AdBanner adBanner) ->
                    onAdBannerFail(adBanner, activity, adContainer, admobBannerId, yandexBannerId));
        } else {
            initYandexBanner(activity, adContainer, yandexBannerId,
                    (AdBanner adBanner) -> onAdBannerFail(adBanner, activity, adContainer,
                            admobBannerId, yandexBannerId));
        }
    }

    /**
     * Each constructor starts loading at once, so both providers load in the background even
     * though only one is picked per show.
     */
    public static void initAdInterstitial(AppCompatActivity activity,
                                          String admobInterstitialId, String yandexInterstitialId) {
        admobInterstitial = initAdMobInterstitial(activity, admobInterstitialId);
        yandexInterstitial = initYandexInterstitial(activity, yandexInterstitialId);
    }

    public static boolean tryToShowInterstitial(String command) {
        String probabilityKey = INTERSTITIAL_PREFIX + command.toUpperCase(Locale.ENGLISH);
        double probability;
        if (isInterstitialFirst) {
            isInterstitialFirst = false;
            probability = FirebaseRemoteConfig.getInstance().getDouble("INTERSTITIAL_PROBABILITY_FIRSTTIME");
            Log.d("_ad_interstitial", "Trying to show interstitial with firsttime probability = " + probability);
        } else if (FirebaseRemoteConfig.getInstance().getKeysByPrefix(probabilityKey).isEmpty()) {
            probability = FirebaseRemoteConfig.getInstance().getDouble("INTERSTITIAL_PROBABILITY_BASIC");
            Log.d("_ad_interstitial", "Trying to show interstitial with basic probability = " + probability + " (probability with name " + probabilityKey + " isn't found)");
        } else {
            probability = FirebaseRemoteConfig.getInstance().getDouble(probabilityKey);
            Log.d("_ad_interstitial", "Trying to show interstitial with " + probabilityKey + " probability = " + probability);
        }

        // The show is attempted only if the draw succeeds; a failed draw returns false without
        // touching either interstitial.
        if (RandomUtils.trueWithPercentage(probability)) {
            boolean isInterstitialShown = showAppropriateInterstitial();
            isInterstitialFirst = !isInterstitialShown && isInterstitialFirst;
            return isInterstitialShown;
        }
        return false;
    }

    private static void initAdMob(Context context) {
        // Test device ids are set before initialize so the configuration is in place when the SDK
        // starts.
        setAdMobTestDevices();
        MobileAds.initialize(context, initializationStatus -> {
        });
    }

    private static void initYandex(Context context) {
        com.yandex.mobile.ads.common.MobileAds.initialize(context, () -> {
        });
    }

    private static void setAdMobTestDevices() {
        List<String> testDeviceIds = Arrays.asList(
                "A8B71F056FFFA35F1D14AA54DB4CCC89",
                "7F82BB5E4DA80F01D323487A2957FEEB",
                "CE85EDF994B5BCCEED12DEC6943C34E8",
                "0AD86B79E95C846BFD560123E04753A2",
                "3E3711856F80F9C54CEF18CFB0AF41BA",
                "5CD65BD27ADFBB5DBBDD282A9EC2C35B",
                "035859DD0E067567805B044CEAAF4B85",
                "7CC2F459162E16BD70D16C0C0EB8F9BF",
                "9005475123C80FB77491CA6BD59A470F",
                "1DAA0FCBC044309FD09338847270BE2B",
                "412076A978E5D5B21C078D3E9583A513",
                "1689B551A9D7D7511033738FB843FE7E",
                "F6651F2771D70068B7C710F2F09EF28B",
                "83342825F763E02C309D899B91A0CF26"
        );
        // The listed ids are registered with AdMob as test devices through its global request
        // configuration.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    private static AdBanner initAdMobBanner(AppCompatActivity activity, ViewGroup container,
                                            String adUnitId, AdBanner.AdBannerListener listener) {
        Log.d("_ad_banner", "Creating AdMob banner with id = " + adUnitId);
        return new AdMobBanner(activity, container, adUnitId, listener);
    }

    private static AdBanner initYandexBanner(Context context, ViewGroup container,
                                             String adUnitId, AdBanner.AdBannerListener listener) {
        Log.d("_ad_banner", "Creating Yandex banner with id = " + adUnitId);
        return new YandexBanner(context, container, adUnitId, listener);
    }

    /**
     * Only an AdMob failure in those locales builds a Yandex banner. That banner's own failure
     * comes back here, is not an AdMobBanner and stops, so there is at most one fallback per
     * initAdBanner call.
     */
    private static void onAdBannerFail(AdBanner adBanner, AppCompatActivity activity, ViewGroup container,
                                       String admobBannerId, String yandexBannerId) {
        if (AndroidUtils.isLocaleRuOrUkOrBeOrKk()) {
            if (adBanner instanceof AdMobBanner) {
                initYandexBanner(activity, container, yandexBannerId, (AdBanner adBanner1) ->
                        onAdBannerFail(adBanner1, activity, container, admobBannerId, yandexBannerId));
            }
        }
    }

    private static AdInterstitial initAdMobInterstitial(AppCompatActivity activity, String unitId) {
        Log.d("_ad_interstitial", "Creating AdMob interstitial with unit id = " + unitId);
        return new AdMobInterstitial(activity, unitId);
    }

    private static AdInterstitial initYandexInterstitial(AppCompatActivity activity, String interstitialId) {
        Log.d("_ad_interstitial", "Creating Yandex interstitial with id = " + interstitialId);
        return new YandexInterstitial(activity, interstitialId);
    }

    /**
     * The interstitial remote key picks the provider, and again any value other than AD_TYPE_ADMOB
     * means Yandex.
     */
    private static boolean showAppropriateInterstitial() {
        AdInterstitial appropriateInterstitial = FirebaseRemoteConfig.getInstance()
                .getString(interstitialTypeField).equals(LocalConfig.AD_TYPE_ADMOB) ?
                admobInterstitial : yandexInterstitial;
        return showInterstitialOrProcessFail(appropriateInterstitial);
    }

    private static boolean showInterstitialOrProcessFail(AdInterstitial adInterstitial) {
        // The || short-circuits, so the fail handler runs only when show() returns false because
        // no ad was loaded.
        return adInterstitial.show() || onAdInterstitialFail(adInterstitial);
    }

    /**
     * In those locales an unloaded AdMob interstitial hands over to Yandex once; an unloaded
     * Yandex ad, or any other locale, returns false.
     */
    private static boolean onAdInterstitialFail(AdInterstitial adInterstitial) {
        if (AndroidUtils.isLocaleRuOrUkOrBeOrKk()) {
            if (adInterstitial instanceof AdMobInterstitial) {
                return showInterstitialOrProcessFail(yandexInterstitial);
            }
        }
        return false;
    }
}
