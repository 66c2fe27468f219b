/*
 * Checks Remote Config activation: without a server the defaults drive the help screen, and served
 * values show on the next start. The fetch callback runs whether the fetch succeeds or fails.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static voiceapp.assistantcommands.AppRun.idle;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.openHelp;
import static voiceapp.assistantcommands.AppRun.serve;
import static voiceapp.assistantcommands.AppRun.startMain;
import static voiceapp.assistantcommands.AppRun.text;

import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import voiceapp.assistantcommands.config.RemoteConfig;
import voiceapp.assistantcommands.control.activity.HelpActivity;
import voiceapp.assistantcommands.control.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void defaultsApplyWithoutServerAndFetchActivatesServerValues() throws Exception {
        // Clearing the property leaves no server to read, so the fetch is expected to fail and log
        // Fetch failed.
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        HelpActivity help = openHelp(startMain());
        assertTrue(logs("_config").contains("Fetch failed"));
        assertEquals(View.GONE, help.findViewById(R.id.text_intro2).getVisibility());
        assertEquals("Buy Chromecast for Assistant", text(help.findViewById(R.id.btn_link1)));

        serve(Map.of("HELP_INTRO2_EN", "Served intro", "HELP_LINK1_TEXT_EN", "Served link"));
        // The served values are expected on this same start, with Config params updated: true
        // logged.
        help = openHelp(startMain());
        assertTrue(logs("_config").contains("Config params updated: true"));
        assertEquals("Served intro", text(help.findViewById(R.id.text_intro2)));
        assertEquals("Served link", text(help.findViewById(R.id.btn_link1)));
    }

    @Test
    public void fetchCallbackRunsAfterSuccessAndAfterFailure() throws Exception {
        MainActivity main = startMain();
        // A one-element array lets the lambda count calls, since a captured local can't be
        // reassigned.
        int[] calls = {0};

        serve(Map.of("HELP_INTRO2_EN", "Served intro"));
        RemoteConfig.fetch(main, () -> calls[0]++);
        // idle runs the posted completion, so the callback has run before the count is read.
        idle();
        assertEquals(1, calls[0]);

        // This fetch fails: the count still rises to 2, and the value served before stays active.
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        RemoteConfig.fetch(main, () -> calls[0]++);
        idle();
        assertEquals(2, calls[0]);
        assertEquals("a failed fetch keeps the active values", "Served intro",
                FirebaseRemoteConfig.getInstance().getString("HELP_INTRO2_EN"));
    }
}
