/*
 * Holds the app's shared string constants: ad unit IDs for each provider and screen, the two
 * ad-provider type values, and the key names under which RemoteConfig registers defaults for ad
 * provider choice and interstitial probabilities. Activities pass the ID fields to AdMixin, and
 * RemoteConfig reads the key fields through a static import.
 */
package voiceapp.assistantcommands.config;

public class LocalConfig {

    /**
     * AdMob banner IDs: MAIN is used by MainActivity, and CATEGORY by both TopicActivity and
     * HelpActivity.
     */
    public static String AD_MOB_BANNER_ID_MAIN = "YOUR_ADMOB_BANNER_ID_MAIN";
    public static String AD_MOB_BANNER_ID_CATEGORY = "YOUR_ADMOB_BANNER_ID_CATEGORY";
    public static String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static String YANDEX_BANNER_ID_MAIN = "YOUR_YANDEX_BANNER_ID_MAIN";
    public static String YANDEX_BANNER_ID_CATEGORY = "YOUR_YANDEX_BANNER_ID_CATEGORY";
    /**
     * Only Yandex has a help-screen ID, so HelpActivity pairs it with the AdMob CATEGORY ID.
     */
    public static String YANDEX_BANNER_ID_HELP = "YOUR_YANDEX_BANNER_ID_HELP";
    public static String YANDEX_INTERSTITIAL_ID = "YOUR_YANDEX_INTERSTITIAL_ID";

    /**
     * These match the values RemoteConfig registers as defaults under the type keys; the fields
     * are public static but not final, so any code can reassign them.
     */
    public static String AD_TYPE_ADMOB = "ad_mob";
    public static String AD_TYPE_YANDEX = "yandex";

    public static String FIREBASE_REMOTE_CONFIG_KEY_BANNER_TYPE = "BANNER_TYPE";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_TYPE = "INTERSTITIAL_TYPE";

    /**
     * The _US variants default to ad_mob, while the plain keys default to yandex.
     */
    public static String FIREBASE_REMOTE_CONFIG_KEY_BANNER_TYPE_US = "BANNER_TYPE_US";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_TYPE_US = "INTERSTITIAL_TYPE_US";

    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_FIRST_OPEN = "INTERSTITIAL_PROBABILITY_FIRSTTIME";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_BASIC = "INTERSTITIAL_PROBABILITY_BASIC";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_SPORTS = "INTERSTITIAL_PROBABILITY_IC_SPORTS";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_MOVIES = "INTERSTITIAL_PROBABILITY_IC_MOVIES";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_TV = "INTERSTITIAL_PROBABILITY_IC_TV";
    public static String FIREBASE_REMOTE_CONFIG_KEY_INTERSTITIAL_PROBABILITY_IC_MUSIC = "INTERSTITIAL_PROBABILITY_IC_MUSIC";
}
