/*
 * Checks, in the default English locale, how served Remote Config values pick the banner and
 * interstitial provider and which probability key gates an interstitial. It also checks that AdMob
 * failures here are only logged and never passed on to Yandex. Each test serves values with
 * AppRun.serve, starts MainActivity and reads the ad log tags.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static voiceapp.assistantcommands.AppRun.idle;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.serve;
import static voiceapp.assistantcommands.AppRun.startMain;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import voiceapp.assistantcommands.ad.YandexInterstitial;
import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.control.activity.MainActivity;

/** The ad jobs in an English locale; the Russian fallbacks are in RussianLocaleTest. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Two tests blank these static ids, so every test first sets them back to usable values.
     */
    @Before
    public void setUnitIds() {
        LocalConfig.AD_MOB_BANNER_ID_MAIN = "admob-banner";
        LocalConfig.AD_MOB_INTERSTITIAL_ID = "admob-interstitial";
    }

    private static Object banner(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0);
    }

    /**
     * Taps a topic row and then drains the main looper, so posted ad work has run before the logs
     * are read.
     */
    private static void tap(MainActivity main, int row) {
        ((TableLayout) main.findViewById(R.id.topics)).getChildAt(row).performClick();
        idle();
    }

    @Test
    public void bannerTypeUsPicksProviderAndAdMobFailureStaysInEnglish() throws Exception {
        serve(Map.of("BANNER_TYPE_US", "yandex"));
        // The banner checked comes from a second start under the same served values.
        startMain();
        assertTrue(banner(startMain()) instanceof BannerAdView);

        // With nothing served the English default is AdMob; its blank unit id fails to load, yet
        // the banner stays an AdView.
        serve(Map.of());
        LocalConfig.AD_MOB_BANNER_ID_MAIN = "";
        startMain();
        MainActivity main = startMain();
        assertTrue(banner(main) instanceof AdView);
        assertTrue(logs("_ad_banner").contains("Invalid ad unit id"));
    }

    @Test
    public void interstitialProbabilityKeyAndProviderFollowConfig() throws Exception {
        // Trace: the first tap uses the first-time value 1 and shows an ad. The second tap on row
        // 0 reads that topic's own key, 0, and shows none. Row 4 has no key of its own, so basic 1
        // applies and a second ad shows.
        serve(Map.of("INTERSTITIAL_PROBABILITY_FIRSTTIME", 1, "INTERSTITIAL_PROBABILITY_IC_SPORTS", 0,
                "INTERSTITIAL_PROBABILITY_BASIC", 1));
        MainActivity main = startMain();

        tap(main, 0);
        assertEquals(1, Collections.frequency(logs("_ad_interstitial"), "The ad was shown."));
        tap(main, 0);
        assertTrue(logs("_ad_interstitial").contains("Trying to show interstitial with INTERSTITIAL_PROBABILITY_IC_SPORTS probability = 0.0"));
        assertEquals(1, Collections.frequency(logs("_ad_interstitial"), "The ad was shown."));
        tap(main, 4);
        assertTrue(logs("_ad_interstitial").contains("Trying to show interstitial with basic probability = 1.0 (probability with name INTERSTITIAL_PROBABILITY_IC_CHROMECAST isn't found)"));
        assertEquals("the next ad was loaded after the first was shown",
                2, Collections.frequency(logs("_ad_interstitial"), "The ad was shown."));

        // A served INTERSTITIAL_TYPE_US switches the interstitial provider to Yandex in this
        // locale.
        serve(Map.of("INTERSTITIAL_PROBABILITY_BASIC", 1, "INTERSTITIAL_TYPE_US", "yandex"));
        main = startMain();
        tap(main, 4);
        assertTrue(logs("_ad_interstitial").contains("showing interstitial"));

        serve(Map.of("INTERSTITIAL_PROBABILITY_BASIC", 1));
        // A blank AdMob id leaves the interstitial unloaded, and in English nothing else is tried.
        LocalConfig.AD_MOB_INTERSTITIAL_ID = "";
        main = startMain();
        tap(main, 4);
        List<String> messages = logs("_ad_interstitial");
        assertEquals("AdMob Interstitial isn't loaded", messages.get(messages.size() - 1));
        assertFalse("no fallback in English", messages.contains("interstitial wasn't loaded yet"));
    }

    @Test
    public void interstitialsStopLoadingAfterThreeFailures() {
        LocalConfig.AD_MOB_INTERSTITIAL_ID = "";
        new YandexInterstitial(startMain(), "");
        // Runs at most 50 tasks; if failed loads kept retrying, tasks would remain and the idle
        // check would fail.
        for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("no load is left pending", shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(3, Collections.frequency(logs("_ad_interstitial"), "Invalid ad unit id"));
    }
}
