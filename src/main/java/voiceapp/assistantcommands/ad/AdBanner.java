/*
 * Marks a banner ad and lets its creator hear when loading fails.
 */
package voiceapp.assistantcommands.ad;

public interface AdBanner {
    interface AdBannerListener {
        void onFail(AdBanner banner);
    }
}
