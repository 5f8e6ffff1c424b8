/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the banner size.
 * No ad is ever shown.
 */
package com.yandex.mobile.ads;

/**
 * Size of a banner, in dp.
 */
public final class AdSize {

    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
