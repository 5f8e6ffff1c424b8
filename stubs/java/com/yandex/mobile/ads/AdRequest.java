/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the ad request.
 * No ad is ever shown.
 */
package com.yandex.mobile.ads;

/**
 * A request for one ad; it carries no targeting here.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
