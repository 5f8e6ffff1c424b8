/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the assets of a native ad.
 * No native ad is ever loaded, so nothing implements it here.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * The texts and media of a loaded native ad.
 */
public interface NativeAdAssets {

    /**
     * The ad's media, or null when it has none.
     */
    NativeAdMedia getMedia();
}
