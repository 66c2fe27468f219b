/*
 * Stand-in for the Yandex Mobile Ads SDK's banner AdSize, in dp; a width of -1 fills the parent.
 */
package com.yandex.mobile.ads.banner;

public class AdSize {
    public static final AdSize FULL_SCREEN = new AdSize(-1, -1);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize stickySize(int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
