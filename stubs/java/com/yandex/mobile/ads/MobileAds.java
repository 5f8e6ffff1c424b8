/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the SDK-wide settings.
 * No ad is ever shown.
 */
package com.yandex.mobile.ads;

/**
 * SDK-wide settings.
 */
public final class MobileAds {

    private static boolean userConsent;

    private MobileAds() {
    }

    /**
     * Records whether the user agreed to personalised ads.
     */
    public static void setUserConsent(boolean consent) {
        // The flag is stored but never read here, while the SDK applies the consent to its ad
        // requests.
        userConsent = consent;
    }
}
