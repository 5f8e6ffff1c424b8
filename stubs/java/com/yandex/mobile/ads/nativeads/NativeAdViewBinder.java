/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the binder that names the views a native ad fills.
 * No native ad is ever loaded, so no view is ever filled.
 */
package com.yandex.mobile.ads.nativeads;

import android.view.View;

/**
 * Names the app's views that a native ad fills: the container and one view per asset.
 */
public final class NativeAdViewBinder {

    private final View nativeAdView;

    /**
     * Only the container view survives build: every per-asset view set on the builder is dropped.
     * The SDK's binder keeps each of those views, so that bindNativeAd can fill them.
     */
    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
    }

    public static final class Builder {

        private final View nativeAdView;
        private View ageView;
        private View bodyView;
        private View callToActionView;
        private View domainView;
        private View feedbackView;
        private View iconView;
        private View mediaView;
        private View priceView;
        private View ratingView;
        private View sponsoredView;
        private View titleView;
        private View warningView;

        public Builder(View nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setAgeView(View view) {
            ageView = view;
            return this;
        }

        public Builder setBodyView(View view) {
            bodyView = view;
            return this;
        }

        public Builder setCallToActionView(View view) {
            callToActionView = view;
            return this;
        }

        public Builder setDomainView(View view) {
            domainView = view;
            return this;
        }

        public Builder setFeedbackView(View view) {
            feedbackView = view;
            return this;
        }

        public Builder setIconView(View view) {
            iconView = view;
            return this;
        }

        public Builder setMediaView(View view) {
            mediaView = view;
            return this;
        }

        public Builder setPriceView(View view) {
            priceView = view;
            return this;
        }

        public Builder setRatingView(View view) {
            ratingView = view;
            return this;
        }

        public Builder setSponsoredView(View view) {
            sponsoredView = view;
            return this;
        }

        public Builder setTitleView(View view) {
            titleView = view;
            return this;
        }

        public Builder setWarningView(View view) {
            warningView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
