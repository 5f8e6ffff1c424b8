/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the media asset of a native ad.
 * No native ad is ever loaded, so nothing implements it here.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * The main image or video of a native ad.
 */
public interface NativeAdMedia {

    /**
     * Width divided by height.
     */
    float getAspectRatio();
}
