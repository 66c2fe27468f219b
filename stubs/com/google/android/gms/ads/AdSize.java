/*
 * Stand-in for the AdMob SDK's AdSize, in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored here; AdMob sizes the height from it.
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }

    public int getHeight() {
        return height;
    }
}
