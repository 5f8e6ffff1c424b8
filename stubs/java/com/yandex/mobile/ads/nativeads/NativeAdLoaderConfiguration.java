/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the native ad loader's settings.
 * No ad is ever shown.
 */
package com.yandex.mobile.ads.nativeads;

/**
 * Block id and image settings of a native ad loader.
 */
public final class NativeAdLoaderConfiguration {

    private final String blockId;
    private final boolean shouldLoadImagesAutomatically;
    private final String[] imageSizes;

    /**
     * The block id, image flag and image sizes are kept but nothing in the stub reads them, while
     * the SDK's loader requests ads and images by them.
     */
    private NativeAdLoaderConfiguration(Builder builder) {
        blockId = builder.blockId;
        shouldLoadImagesAutomatically = builder.shouldLoadImagesAutomatically;
        imageSizes = builder.imageSizes;
    }

    public static final class Builder {

        private final String blockId;
        private final boolean shouldLoadImagesAutomatically;
        private String[] imageSizes = new String[0];

        public Builder(String blockId, boolean shouldLoadImagesAutomatically) {
            this.blockId = blockId;
            this.shouldLoadImagesAutomatically = shouldLoadImagesAutomatically;
        }

        public Builder setImageSizes(String... imageSizes) {
            this.imageSizes = imageSizes;
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(this);
        }
    }
}
