/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the image native ad.
 * No native ad is ever loaded, so nothing implements it here.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * A loaded image native ad.
 */
public interface NativeImageAd extends NativeGenericAd {
}
