/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the banner event listener.
 * No ad is ever shown, so no event is ever reported.
 */
package com.yandex.mobile.ads;

/**
 * Receives banner load events.
 */
public interface AdEventListener {

    /**
     * The SDK's listener also declares onAdLoaded, which this stub lacks.
     */
    void onAdFailedToLoad(AdRequestError error);

    /**
     * Listener whose callbacks do nothing, for overriding only the ones needed.
     */
    class SimpleAdEventListener implements AdEventListener {

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
        }
    }
}
