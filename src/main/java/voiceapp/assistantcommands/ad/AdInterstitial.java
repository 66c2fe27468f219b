/*
 * Interstitial ad whose show() reports whether an ad was actually shown.
 */
package voiceapp.assistantcommands.ad;

public interface AdInterstitial {
    boolean show();
}
