/*
 * Holds the helpers the screen tests share: they start MainActivity, follow the Intent it fires to
 * the next screen, serve Remote Config values, drain the main looper and read logged messages and
 * view texts. startNext must come after a click that started an activity, since it consumes the
 * recorded Intent.
 */
package voiceapp.assistantcommands;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import voiceapp.assistantcommands.control.activity.HelpActivity;
import voiceapp.assistantcommands.control.activity.MainActivity;
import voiceapp.assistantcommands.control.activity.TopicActivity;

/**
 * Runs the app's screens as the app joins them: the launcher first, then what it starts.
 */
final class AppRun {

    static MainActivity startMain() {
        // setup drives the activity through create, start, resume and visible, so the returned
        // screen is already laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Removes and returns the next Intent the activity started; a different target class fails
        // the test with that Intent as the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError(intent);
        // Building with that Intent hands its extras, such as the topic list, to the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static TopicActivity openTopic(MainActivity main, int row) {
        ((TableLayout) main.findViewById(R.id.topics)).getChildAt(row).performClick();
        return startNext(main, TopicActivity.class);
    }

    static HelpActivity openHelp(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.toolbar_main)).getChildAt(0).performClick();
        return startNext(main, HelpActivity.class);
    }

    /** Puts these values on the Remote Config server file that the next fetch reads. */
    static void serve(Map<String, ?> values) throws IOException {
        // Each call writes a fresh file and repoints the property, so the property names only the
        // latest map. For example, Map.of("INTERSTITIAL_PROBABILITY_BASIC", 1) is written as a
        // JSON object holding that key and the number 1.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, file.getPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps only the message text, in the order logged for that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of the visible TextViews in a row, in order. */
    static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children count; GONE and INVISIBLE ones are skipped, so a hidden label
            // doesn't shift the list.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) texts.add(text(child));
        }
        return texts;
    }
}
