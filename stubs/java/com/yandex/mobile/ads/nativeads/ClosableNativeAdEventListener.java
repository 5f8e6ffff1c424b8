/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the listener of native ad events.
 * No native ad is ever loaded, so no event is ever reported.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * Receives the event of the user closing a native ad.
 */
public interface ClosableNativeAdEventListener {

    void closeNativeAd();

    /**
     * Listener whose callbacks do nothing, for overriding only the ones needed.
     */
    class SimpleClosableNativeAdEventListener implements ClosableNativeAdEventListener {

        @Override
        public void closeNativeAd() {
        }
    }
}
