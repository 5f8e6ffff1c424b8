/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the native ad loader.
 * It never loads an ad and never calls its listener back.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

/**
 * Loads native ads for one configuration. Here loadAd does nothing, so the listener is never called.
 */
public class NativeAdLoader {

    private final Context context;
    private final NativeAdLoaderConfiguration configuration;
    private OnImageAdLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * The listener is stored but never called here, while the SDK's loadAd reports each loaded
     * native ad, or the failure, to it.
     */
    public void setNativeAdLoadListener(OnImageAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing: no ad loads and no error is reported.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Receives each kind of loaded native ad, or the load error.
     */
    public interface OnImageAdLoadListener {

        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);

        void onContentAdLoaded(NativeContentAd nativeContentAd);

        void onImageAdLoaded(NativeImageAd nativeImageAd);

        void onAdFailedToLoad(AdRequestError error);
    }
}
