/*
 * Wraps the Firebase Remote Config singleton: it sets the minimum fetch interval, registers in-app
 * default values, and fetches and activates server values before handing control back through a
 * callback. MainActivity calls setupRemoteConfig, setDefaultConfigValues and fetch in that order.
 * Until a fetch activates, reads through FirebaseRemoteConfig.getInstance() return the defaults
 * registered here. Ad keys come from LocalConfig. Text and link keys are literals following a
 * SECTION_ITEM_LANG pattern, with RU and EN variants.
 */
package voiceapp.assistantcommands.config;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

import static voiceapp.assistantcommands.config.LocalConfig.*;

public class RemoteConfig {
    /**
     * Has no initializer, so it holds 0 unless assigned elsewhere; 0 as the minimum fetch interval
     * lets each fetch go to the server instead of reusing cached values.
     */
    private static long CACHE_EXPIRATION;

    public static void setupRemoteConfig() {
        // The returned Task is not awaited, so the settings apply asynchronously.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(CACHE_EXPIRATION)
                .build());
    }

    /**
     * Each entry is served whenever no fetched value for that key has been activated.
     */
    public static void setDefaultConfigValues() {
        Map<String, Object> configMap = new HashMap<>();

        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_BANNER_TYPE, "yandex");
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_TYPE, "yandex");

        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_BANNER_TYPE_US, "ad_mob");
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_TYPE_US, "ad_mob");

        // Interstitial probabilities are stored as doubles: 0.6 on first open, 0.4 basic, and 0.5
        // for each of the four categories.
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_FIRST_OPEN, 0.6);
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_BASIC, 0.4);
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_SPORTS, 0.5);
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_MOVIES, 0.5);
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_TV, 0.5);
        configMap.put(FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_MUSIC, 0.5);

        // Share text for each language, each made of two lines joined with a newline.
        configMap.put("SHARE_TEXT_RU", "Узнай про все возможности голосового помощника Ok Google в приложении “Команды для Google Ассистент“: Скачать на Android: https://play.google.com/store/apps/details?id=com.example.helperapp\n" +
                "Скачать на iOS: https://itunes.apple.com/ru/app/id0000000000");
        configMap.put("SHARE_TEXT_EN", "Find out all the features of the virtual assistant by Google including smart home control in the reference app “Commands for Google Assistant”: download Android app: https://play.google.com/store/apps/details?id=com.example.helperapp\n" +
                "iOS app: https://itunes.apple.com/app/id0000000000");

        configMap.put("HELP_INTRO1_RU", "Также помощник Google Assistant встроен в умные колонки Google Home.");
        configMap.put("HELP_LINK1_TEXT_RU", "Видеообзор Google Home Mini");
        configMap.put("HELP_LINK1_URL_RU", "https://www.youtube.com/watch?v=VMRYg1y536A");
        configMap.put("HELP_LINK2_TEXT_RU", "Купить Google Home Mini");
        configMap.put("HELP_LINK2_URL_RU", "https://shop.example/google-home-mini");

        // For EN only the first help link has a default; the other EN help keys get no in-app
        // value here.
        configMap.put("HELP_LINK1_TEXT_EN", "Buy Chromecast for Assistant");
        configMap.put("HELP_LINK1_URL_EN", "https://www.amazon.com/Google-H2G2-42-Chromecast/dp/B015UKRNGS/?&_encoding=UTF8&tag=AFFILIATE_TAG&linkCode=ur2&linkId=AFFILIATE_LINK_ID&camp=1789&creative=9325");

        // Text and second-link keys default to empty strings, leaving only link1 filled until
        // server values are activated.
        configMap.put("CHROMECAST_TEXT_RU", "");
        configMap.put("CHROMECAST_LINK1_TEXT_RU", "Купить ТВ-приставку Chromecast");
        configMap.put("CHROMECAST_LINK1_URL_RU", "https://shop.example/google-chromecast");
        configMap.put("CHROMECAST_LINK2_TEXT_RU", "");
        configMap.put("CHROMECAST_LINK2_URL_RU", "");

        configMap.put("CHROMECAST_TEXT_EN", "");
        configMap.put("CHROMECAST_LINK1_TEXT_EN", "Buy Chromecast TV");
        configMap.put("CHROMECAST_LINK1_URL_EN", "https://www.amazon.com/Google-H2G2-42-Chromecast/dp/B015UKRNGS/?&_encoding=UTF8&tag=AFFILIATE_TAG&linkCode=ur2&linkId=AFFILIATE_LINK_ID&camp=1789&creative=9325");
        configMap.put("CHROMECAST_LINK2_TEXT_EN", "");
        configMap.put("CHROMECAST_LINK2_URL_EN", "");

        configMap.put("SMARTHOME_TEXT_RU", "");
        configMap.put("SMARTHOME_LINK1_TEXT_RU", "Умный дом Google на amazon");
        configMap.put("SMARTHOME_LINK1_URL_RU", "https://amzn.to/2KMrLuh");
        configMap.put("SMARTHOME_LINK2_TEXT_RU", "");
        configMap.put("SMARTHOME_LINK2_URL_RU", "");

        configMap.put("SMARTHOME_TEXT_EN", "");
        configMap.put("SMARTHOME_LINK1_TEXT_EN", "Buy Google smart home");
        configMap.put("SMARTHOME_LINK1_URL_EN", "https://amzn.to/2KMrLuh");
        configMap.put("SMARTHOME_LINK2_TEXT_EN", "");
        configMap.put("SMARTHOME_LINK2_URL_EN", "");

        // Also asynchronous and not awaited; a read issued immediately afterwards may run before
        // the defaults are stored.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(configMap);
    }

    /**
     * The caller's continuation, run once after the fetch attempt finishes, whether it succeeded
     * or failed.
     */
    public interface FetchCallback {
        void nextActions();
    }

    /**
     * The listener is scoped to the activity, so under the Play services Task API it is removed
     * when the activity stops; if that happens before completion, the callback never runs.
     */
    public static void fetch(Activity activity, FetchCallback callback) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // True when newly fetched values were activated, and false when the
                            // fetched values were already active.
                            boolean updated = task.getResult();
                            Log.d("_config", "Fetch and activate succeeded");
                            Log.d("_config", "Config params updated: " + updated);
                        } else {
                            Log.d("_config", "Fetch failed");
                        }

                        // Runs in both branches, so the caller proceeds even after a network
                        // failure, using defaults or previously activated values.
                        callback.nextActions();
                    }
                });
    }


}
