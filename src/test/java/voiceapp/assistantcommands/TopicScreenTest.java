/*
 * Checks the topic screen in English: the layout of commands, tips and separators, and the back
 * arrow. It also checks the remote block of explanation and links, whose texts, URLs and
 * visibility depend on served keys, installed packages and the region of the default locale.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.openTopic;
import static voiceapp.assistantcommands.AppRun.serve;
import static voiceapp.assistantcommands.AppRun.startMain;
import static voiceapp.assistantcommands.AppRun.text;
import static voiceapp.assistantcommands.AppRun.texts;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import voiceapp.assistantcommands.control.activity.MainActivity;
import voiceapp.assistantcommands.control.activity.TopicActivity;

@RunWith(RobolectricTestRunner.class)
public class TopicScreenTest {

    @Before
    public void serveNoValues() throws Exception {
        // Every test starts from an empty served map; serving again in a test replaces it.
        serve(Map.of());
    }

    @Test
    public void topicScreenShowsCommandsTipsSeparatorsAndBackArrow() {
        TopicActivity topic = openTopic(startMain(), 0);

        Toolbar toolbar = topic.findViewById(R.id.toolbar_topic);
        assertEquals("Sports", toolbar.getTitle());
        assertNotNull(toolbar.getLogo());
        // With English alone one Topic is passed, so the tab bar stays GONE; the block of
        // explanation and links is GONE for this topic too.
        assertEquals(View.GONE, topic.findViewById(R.id.tablayout).getVisibility());
        assertEquals(View.GONE, topic.findViewById(R.id.block_explanation_and_links).getVisibility());

        TableLayout commands = topic.findViewById(R.id.table_commands);
        // Rows checked: 0 is a command after the Ok Google, prefix, 2 the tip of the first group,
        // 3 a separator of two empty texts, and 4 the first command of the next group.
        assertEquals(7, commands.getChildCount());
        assertEquals(List.of("Ok Google,", "Who won the last Champions League final?"), texts(commands.getChildAt(0)));
        assertEquals(List.of("Ask about any team or league."), texts(commands.getChildAt(2)));
        assertEquals(List.of("", ""), texts(commands.getChildAt(3)));
        assertEquals(List.of("Ok Google,", "What's the score of the Chelsea game?"), texts(commands.getChildAt(4)));

        // Clicks every ImageButton in the toolbar rather than one index; the back arrow is among
        // them, and finishing is expected.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(topic.isFinishing());
    }

    @Test
    public void chromecastTopicShowsRemoteLinkUnderItsTitle() {
        TopicActivity topic = openTopic(startMain(), 4);

        // With an empty served map, row 4 shows the block with only its first link and the
        // commands title, while its explanation text is GONE.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.block_explanation_and_links).getVisibility());
        assertEquals(View.GONE, topic.findViewById(R.id.text_explanation).getVisibility());
        assertEquals("Buy Chromecast TV", text(topic.findViewById(R.id.btn_link1)));
        assertEquals(View.GONE, topic.findViewById(R.id.btn_link2).getVisibility());
        assertEquals("Chromecast commands", text(topic.findViewById(R.id.text_commands_title)));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.text_commands_title).getVisibility());
    }

    @Test
    public void linkButtonSkipsInstalledAppOpensItsUrlAndLogs() throws Exception {
        serve(Map.of("SMARTHOME_TEXT_EN", "Control your home",
                "SMARTHOME_LINK1_PACKAGE_EN", "com.example.installed",
                "SMARTHOME_LINK1_TEXT_EN", "Get the installed app",
                "SMARTHOME_LINK1_URL_EN", "https://installed.example/",
                "SMARTHOME_LINK1_PACKAGE2_EN", "com.example.other",
                "SMARTHOME_LINK1_TEXT2_EN", "Get the other app",
                "SMARTHOME_LINK1_URL2_EN", "https://other.example/"));
        // The package is installed in the shadow package manager before the topic screen opens.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        MainActivity main = startMain();
        shadowOf(main.getPackageManager()).installPackage(installed);
        TopicActivity topic = openTopic(main, 5);

        assertEquals("Control your home", text(topic.findViewById(R.id.text_explanation)));
        View link1 = topic.findViewById(R.id.btn_link1);
        // Because com.example.installed is present, link 1 shows the second text and URL pair, yet
        // the logged event is still smarthome_link1_click.
        assertEquals("Get the other app", text(link1));
        link1.performClick();
        Intent view = shadowOf(topic).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://other.example/"), view.getData());
        assertTrue(logs("FirebaseAnalytics").contains("smarthome_link1_click Bundle[{}]"));
    }

    @Test
    public void indianRegionOverridesUrlAndEmptyBlockHidesCommandsTitle() throws Exception {
        // Two cases here. A served empty link text hides link 1 of row 4 and its commands title
        // too. The URL key ending in _IN overrides the link URL when the default locale's region
        // is IN.
        serve(Map.of("CHROMECAST_LINK1_TEXT_EN", "", "SMARTHOME_LINK1_URL_IN", "https://in.example/"));
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the finally block puts the old locale back for later
        // tests.
        Locale.setDefault(new Locale("en", "IN"));
        try {
            MainActivity main = startMain();
            TopicActivity chromecast = openTopic(main, 4);
            assertEquals(View.GONE, chromecast.findViewById(R.id.btn_link1).getVisibility());
            assertEquals(View.GONE, chromecast.findViewById(R.id.text_commands_title).getVisibility());

            TopicActivity smarthome = openTopic(main, 5);
            smarthome.findViewById(R.id.btn_link1).performClick();
            assertEquals(Uri.parse("https://in.example/"), shadowOf(smarthome).getNextStartedActivity().getData());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
