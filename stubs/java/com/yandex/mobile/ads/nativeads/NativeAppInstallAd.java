/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the app-install native ad.
 * No native ad is ever loaded, so nothing implements it here.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * A loaded app-install native ad.
 */
public interface NativeAppInstallAd extends NativeGenericAd {
}
