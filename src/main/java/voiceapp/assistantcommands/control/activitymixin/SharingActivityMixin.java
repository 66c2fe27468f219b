/*
 * Reads a share text from Remote Config, picked by the device locale, and sends any text as plain
 * text through the system chooser.
 */
package voiceapp.assistantcommands.control.activitymixin;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import voiceapp.assistantcommands.utils.AndroidUtils;

public class SharingActivityMixin {

    /**
     * Reads SHARE_TEXT_RU in ru/uk/be/kk locales and SHARE_TEXT_EN otherwise.
     */
    public static String getTextToShareFromFirebaseByLocale(FirebaseRemoteConfig firebaseRemoteConfig) {
        return firebaseRemoteConfig.getString(AndroidUtils.isLocaleRuOrUkOrBeOrKk() ? "SHARE_TEXT_RU" : "SHARE_TEXT_EN");
    }

    public static void shareText(AppCompatActivity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser with a null title makes the system show its app picker even when a default
        // app for plain text is set.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
