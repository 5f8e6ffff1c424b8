/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the error a failed ad load reports.
 * No ad is ever shown, and no error is ever reported.
 */
package com.yandex.mobile.ads;

/**
 * Why an ad failed to load.
 */
public final class AdRequestError {

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The code and description are readable only through toString here, while the SDK's error also
     * offers getCode and getDescription.
     */
    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description=" + description + "}";
    }
}
