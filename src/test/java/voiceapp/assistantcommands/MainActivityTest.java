/*
 * Checks the launcher screen in English: the topic table and its labels, the default ads started
 * on launch, and what a tap on a topic row starts and logs.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.startMain;
import static voiceapp.assistantcommands.AppRun.texts;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import voiceapp.assistantcommands.control.activity.MainActivity;
import voiceapp.assistantcommands.control.activity.TopicActivity;
import voiceapp.assistantcommands.model.Topic;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsTopicsWithLabelsAndStartsAds() {
        MainActivity main = startMain();

        assertEquals("Voice Assistant Commands", ((Toolbar) main.findViewById(R.id.toolbar_main)).getTitle());
        TableLayout topics = main.findViewById(R.id.topics);
        // Six rows; the second text of a row is its label, blank but still visible for row 1, so
        // texts keeps it as an empty string.
        assertEquals(6, topics.getChildCount());
        assertEquals(List.of("Sports", "updated"), texts(topics.getChildAt(0)));
        assertEquals(List.of("Movies", ""), texts(topics.getChildAt(1)));
        assertEquals(List.of("Music", "new"), texts(topics.getChildAt(3)));
        assertNotNull(((ImageView) topics.getChildAt(0).findViewById(R.id.topicIcon)).getDrawable());

        // With default config the English banner is an AdMob AdView, and interstitials of both
        // providers are created at launch.
        assertTrue(((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertTrue(logs("_ad_interstitial").containsAll(List.of(
                "Creating AdMob interstitial with unit id = YOUR_ADMOB_INTERSTITIAL_ID",
                "Creating Yandex interstitial with id = YOUR_YANDEX_INTERSTITIAL_ID")));
    }

    @Test
    public void tappingRowOpensTopicLogsClickAndTriesInterstitial() {
        MainActivity main = startMain();
        ((TableLayout) main.findViewById(R.id.topics)).getChildAt(3).performClick();

        // getNextStartedActivity shows which screen the tap started without building it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        // In English the extra holds one Topic; the Russian locale test gets two.
        List<Topic> topics = (List<Topic>) intent.getSerializableExtra("multiLangTopicList");
        assertEquals(1, topics.size());
        assertEquals("Music", topics.get(0).getName());
        // The logged category name is lower case while the row shows Music, and the default
        // first-time probability is 0.6.
        assertTrue(logs("FirebaseAnalytics").contains("category_click Bundle[{category_name=music}]"));
        assertTrue(logs("_ad_interstitial").contains("Trying to show interstitial with firsttime probability = 0.6"));
    }
}
