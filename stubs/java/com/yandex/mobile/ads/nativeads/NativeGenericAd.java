/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the common type of native ads.
 * No native ad is ever loaded, so nothing implements it here.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * A loaded native ad, bound to the app's own views.
 */
public interface NativeGenericAd {

    NativeAdAssets getAdAssets();

    void setAdEventListener(ClosableNativeAdEventListener listener);

    /**
     * Fills the views named by the binder; throws when a required view is missing.
     */
    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;
}
