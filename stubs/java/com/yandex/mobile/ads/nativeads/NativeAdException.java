/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the error of binding a native ad.
 * No native ad is ever loaded, so it is never thrown.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * Thrown when a native ad cannot be bound to the given views.
 */
public class NativeAdException extends Exception {

    public NativeAdException(String message) {
        super(message);
    }
}
