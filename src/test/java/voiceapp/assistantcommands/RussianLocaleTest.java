/*
 * Runs the app in a Russian locale with nothing served unless a test serves its own values. It
 * covers Russian topics and share text, both languages passed to the topic screen with tabs to
 * switch them, the Yandex default banner, and AdMob failures that fall back to Yandex.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static voiceapp.assistantcommands.AppRun.idle;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.openTopic;
import static voiceapp.assistantcommands.AppRun.serve;
import static voiceapp.assistantcommands.AppRun.startMain;
import static voiceapp.assistantcommands.AppRun.text;
import static voiceapp.assistantcommands.AppRun.texts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.control.activity.MainActivity;
import voiceapp.assistantcommands.control.activity.TopicActivity;
import voiceapp.assistantcommands.model.Topic;

/** The jobs that go another way in a Russian locale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class RussianLocaleTest {

    /**
     * Each test starts from an empty served map; tests that need values serve again, which
     * replaces it.
     */
    @Before
    public void serveNoValues() throws Exception {
        serve(Map.of());
    }

    @Test
    public void mainListsRussianTopicsAndPassesBothLanguagesWithYandexBanner() {
        MainActivity main = startMain();
        TableLayout topics = main.findViewById(R.id.topics);
        // Labels stay in English while topic names are Russian; here row 5 carries the new label.
        assertEquals(List.of("Спорт", "updated"), texts(topics.getChildAt(0)));
        assertEquals(List.of("Умный дом", "new"), texts(topics.getChildAt(5)));
        // In this locale the default banner is a Yandex BannerAdView, unlike the AdView in
        // English.
        assertTrue(((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof BannerAdView);

        topics.getChildAt(0).performClick();
        // Two entries are passed, Russian first, then English, where English alone passes one.
        List<Topic> passed = (List<Topic>) shadowOf(main).getNextStartedActivity().getSerializableExtra("multiLangTopicList");
        assertEquals("Спорт", passed.get(0).getName());
        assertEquals("Sports", passed.get(1).getName());
    }

    @Test
    public void topicTabsSwitchPagesAndShareSendsRussianText() {
        TopicActivity topic = openTopic(startMain(), 0);
        assertEquals("Спорт", ((Toolbar) topic.findViewById(R.id.toolbar_topic)).getTitle());
        TabLayout tabs = topic.findViewById(R.id.tablayout);
        // The tab bar is visible here, with two languages passed; tab 0 is RU and its page is
        // shown first.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("RU", text(tabs.getChildAt(0)));
        assertEquals("Кто выиграл последний финал Лиги чемпионов?",
                texts(((TableLayout) topic.findViewById(R.id.table_commands)).getChildAt(0)).get(1));

        // Selecting tab 1 switches the commands table to the English page; the second text of row
        // 0 is the command.
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals("Who won the last Champions League final?",
                texts(((TableLayout) topic.findViewById(R.id.table_commands)).getChildAt(0)).get(1));

        ((Toolbar) topic.findViewById(R.id.toolbar_topic)).getChildAt(0).performClick();
        Intent send = shadowOf(topic).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is read from SHARE_TEXT_RU, as the locale is ru.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Узнай про все возможности"));
    }

    @Test
    public void adMobFailuresFallBackToYandex() throws Exception {
        // Forcing AdMob for both ad types and blanking both AdMob ids makes each AdMob load fail,
        // so the banner and the interstitial are expected to fall back to Yandex.
        serve(Map.of("BANNER_TYPE", "ad_mob", "INTERSTITIAL_TYPE", "ad_mob",
                "INTERSTITIAL_PROBABILITY_FIRSTTIME", 1, "INTERSTITIAL_PROBABILITY_BASIC", 1));
        LocalConfig.AD_MOB_BANNER_ID_MAIN = "";
        LocalConfig.AD_MOB_INTERSTITIAL_ID = "";
        startMain();
        // The banner is checked on the second start, as in AdTest.
        MainActivity main = startMain();
        assertTrue(((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof BannerAdView);
        List<String> banners = logs("_ad_banner");
        // The last three banner logs trace the fallback: the AdMob banner created with the blank
        // id, its load error, then the Yandex banner.
        assertEquals(List.of("Creating AdMob banner with id = ", "Invalid ad unit id",
                "Creating Yandex banner with id = YOUR_YANDEX_BANNER_ID_MAIN"), banners.subList(banners.size() - 3, banners.size()));

        ((TableLayout) main.findViewById(R.id.topics)).getChildAt(4).performClick();
        idle();
        List<String> messages = logs("_ad_interstitial");
        // With probability 1 the tap tries AdMob first, finds it unloaded, and Yandex shows
        // instead.
        assertEquals(List.of("AdMob Interstitial isn't loaded", "showing interstitial"),
                messages.subList(messages.size() - 2, messages.size()));
    }

    @Test
    public void adMobShowFailureLetsYandexServeTheNextTap() throws Exception {
        serve(Map.of("INTERSTITIAL_TYPE", "ad_mob", "INTERSTITIAL_PROBABILITY_FIRSTTIME", 1,
                "INTERSTITIAL_PROBABILITY_BASIC", 1));
        startMain();
        MainActivity main = startMain();
        // Drains the looper so loads finish; the activity is then finished before the taps. The
        // test expects a failed AdMob show to be logged, after which the last tap goes to Yandex.
        idle();
        main.finish();
        TableLayout topics = main.findViewById(R.id.topics);
        topics.getChildAt(4).performClick();
        topics.getChildAt(4).performClick();
        List<String> messages = logs("_ad_interstitial");
        assertTrue(messages.contains("The ad failed to show."));
        assertEquals(List.of("AdMob Interstitial isn't loaded", "showing interstitial"),
                messages.subList(messages.size() - 2, messages.size()));
    }
}
