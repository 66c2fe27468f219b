/*
 * Fills views from Firebase Remote Config keys built as TOPIC_LABEL_..._LOCALE, where the locale
 * is "RU" for the locales AndroidUtils.isLocaleRuOrUkOrBeOrKk accepts and "EN" for all others. A
 * text view is shown only when its key has a value. A button steps through numbered package keys
 * until one names an app that is not installed, or until a package key is empty, and then takes
 * its caption and URL from keys with the same number suffix. A view left without a value is set to
 * GONE, and the public methods return whether their view is shown.
 */
package voiceapp.assistantcommands.control.activitymixin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import voiceapp.assistantcommands.utils.AndroidUtils;

public class RemoteTextsActivityMixin {

    /**
     * Computed once when the class loads, so a locale change during the process's life does not
     * change the suffix.
     */
    private static String firebaseLocaleLabel = AndroidUtils.isLocaleRuOrUkOrBeOrKk() ? "RU" : "EN";

    public static boolean initText(FirebaseRemoteConfig firebaseRemoteConfig,
                                String firebaseTopicLabel, String firebaseTextLabel, TextView textView) {
        // For example, topic "chromecast" and label "text" under an EN locale read the key
        // CHROMECAST_TEXT_EN; Remote Config returns an empty string for a key with no value.
        String textValue = firebaseRemoteConfig.getString(firebaseTopicLabel.toUpperCase() + "_" +
                firebaseTextLabel.toUpperCase() + "_" + firebaseLocaleLabel);
        if (!textValue.isEmpty()) {
            textView.setText(textValue);
            return true;
        } else {
            textView.setVisibility(View.GONE);
            return false;
        }
    }

    public static boolean initBtnWithFirstNotInstalledAppOrWithHttpUrlOtherwise(
            Context context, FirebaseRemoteConfig firebaseRemoteConfig,
            String firebaseTopicLabel, String firebaseLinkLabel, Button button) {
        // Finds first link value suitable for btn
        boolean isLinkFound;
        boolean isBtnInitialized;
        // Each pass reads one package key. An empty key ends the loop with a URL button for that
        // suffix. An installed app, or a missing caption or URL, moves on to the next number. For
        // example, if LINK1_PACKAGE names an installed app and LINK1_PACKAGE2 is empty, the button
        // uses LINK1_TEXT2 and LINK1_URL2.
        int packageNumber = 1; do {
            // The first package key has no number suffix, the following ones carry their number
            String packageNumberSuffix = packageNumber == 1 ? "" : Integer.toString(packageNumber);
            String packageName = firebaseRemoteConfig.getString(
                    firebaseTopicLabel.toUpperCase() + "_" + firebaseLinkLabel.toUpperCase() + "_PACKAGE" +
                            packageNumberSuffix + "_" + firebaseLocaleLabel);

            if (packageName.isEmpty()) {
                isBtnInitialized = initBtnWithHttpUrl(context, firebaseRemoteConfig, firebaseTopicLabel,
                        firebaseLinkLabel, packageNumberSuffix, button);
                // An empty package key ends the search whether or not the URL button could be set
                // up.
                isLinkFound = true;
            } else {
                isLinkFound = initBtnWithNotInstalledApp(context, firebaseRemoteConfig, packageName,
                        firebaseTopicLabel, firebaseLinkLabel, packageNumberSuffix, button);
                isBtnInitialized = isLinkFound;
            }

            packageNumber++;
        } while (!isLinkFound);

        // The button is hidden only after the search ends without a usable caption and URL.
        if (!isBtnInitialized) button.setVisibility(View.GONE);
        return isBtnInitialized;
    }

    private static boolean initBtnWithNotInstalledApp(final Context context,
                    FirebaseRemoteConfig firebaseRemoteConfig, String packageName,
                    final String firebaseTopicLabel, final String firebaseLinkLabel,
                    String packageNumberSuffix, Button button) {
        // A link is offered only when the named app is not installed; an installed app gives
        // false, so the caller tries the next package number.
        if (!AndroidUtils.isAppInstalled(context, packageName)) {
            return initBtnWithHttpUrl(context, firebaseRemoteConfig, firebaseTopicLabel,
                    firebaseLinkLabel, packageNumberSuffix, button);
        } else {
            return false;
        }
    }

    private static boolean initBtnWithHttpUrl(final Context context, FirebaseRemoteConfig firebaseRemoteConfig,
                                              final String firebaseTopicLabel, final String firebaseLinkLabel,
                                              String packageNumberSuffix, Button button) {
        String linkLabel = firebaseRemoteConfig.getString(
                firebaseTopicLabel.toUpperCase() + "_" + firebaseLinkLabel.toUpperCase() +
                        "_TEXT" + packageNumberSuffix + "_" + firebaseLocaleLabel);

        String linkAddress = firebaseRemoteConfig.getString(
                firebaseTopicLabel.toUpperCase() + "_" + firebaseLinkLabel.toUpperCase() +
                        "_URL" + packageNumberSuffix + "_" + firebaseLocaleLabel);

        // Indian locale may override the URL (not the text)
        if (AndroidUtils.isLocaleIn()) {
            // The IN key replaces only the URL, and only when it has a value; the caption still
            // comes from the RU or EN key.
            String url = firebaseRemoteConfig.getString(
                    firebaseTopicLabel.toUpperCase() + "_" + firebaseLinkLabel.toUpperCase() +
                            "_URL" + packageNumberSuffix + "_" + "IN");
            if (!url.isEmpty()) linkAddress = url;
        }

        // Both the caption and the URL must be non-empty, otherwise false is returned and the
        // button is left untouched.
        if (!linkLabel.isEmpty() && !linkAddress.isEmpty()) {
            button.setText(linkLabel);
            // A final copy is needed because linkAddress may be reassigned above and the click
            // listener captures it.
            final String finalLinkAddress = linkAddress;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Logs an analytics event named from the lowercased labels, for example
                    // "smarthome_link2_click", with an empty bundle, and then opens the URL with
                    // ACTION_VIEW.
                    FirebaseAnalytics.getInstance(context).logEvent(
                            firebaseTopicLabel.toLowerCase() + "_" + firebaseLinkLabel.toLowerCase() + "_click",
                                    bundle);
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalLinkAddress));
                    context.startActivity(linkIntent);
                }
            });
            return true;
        } else {
            return false;
        }
    }

}
