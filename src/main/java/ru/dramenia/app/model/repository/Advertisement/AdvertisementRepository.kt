/*
 * Builds Yandex Mobile Ads objects from the injected Context: native ad loaders and self-retrying
 * banners. nativeAds only picks a configuration and returns a loader; the caller must attach
 * listeners and start loading. showBanner configures the given AdView, attaches a listener from
 * mBannerAdLoadListener and then loads. That listener and the first load share one AdRequest
 * instance.
 */
package ru.dramenia.app.model.repository.Advertisement

import android.content.Context
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration
import javax.inject.Inject

class AdvertisementRepository @Inject constructor(private val context: Context) {

    fun nativeAds(blockId: String,typeAds: Int = 0): NativeAdLoader {
        // Only typeAds 0 uses the caller's blockId. Values 1 and 2 use fixed literal block IDs,
        // and any other value uses a fixed placeholder string, so blockId is ignored for them.
        // Every branch requests "large" images.
        val nativeAdLoaderConfiguration = when(typeAds){
            0-> NativeAdLoaderConfiguration.Builder(
                blockId, true
            )
                .setImageSizes(
                    "large"
                )
                .build()
            1-> NativeAdLoaderConfiguration.Builder(
                "R-M-DEMO-native-i",true )
                .setImageSizes(
                    "large"
                )
                .build()
            2-> NativeAdLoaderConfiguration.Builder(
                "R-M-DEMO-native-c", true )
                .setImageSizes(
                    "large"
                )
                .build()
            else -> { NativeAdLoaderConfiguration.Builder(
                "YOUR_AD_BLOCK_ID",true )
                .setImageSizes(
                    "large"
                )
                .build()
            }
        }
        // The loader is returned with no listener and no request, so nothing loads until the
        // caller starts it.
        return NativeAdLoader(context, nativeAdLoaderConfiguration)
    }

    //Загрузка баннера
    fun showBanner(mAdView: AdView,BLOCK_ID: String){
        mAdView.blockId = BLOCK_ID
        mAdView.setAdSize(AdSize.BANNER_320x50)
        val adRequest = AdRequest.Builder().build()
        // The listener is attached before loadAd so that a failure of the very first request
        // reaches it.
        mAdView.adEventListener = mBannerAdLoadListener(mAdView,adRequest)
        mAdView.loadAd(adRequest)
    }

    /**
     * Retries once with the same request object after a failure, with no delay.
     */
    fun mBannerAdLoadListener(mAdView: AdView, adRequest: AdRequest) = object : AdEventListener.SimpleAdEventListener() {
        // The flag belongs to each listener object, and showBanner makes a new listener on every
        // call, so each showBanner call gets at most one retry.
        private var retried = false

        override fun onAdFailedToLoad(error: AdRequestError) {
            super.onAdFailedToLoad(error)
            // For example, a first failure sets retried and reloads. A second failure only reaches
            // super, and the banner stays empty.
            if (!retried) {
                retried = true
                mAdView.loadAd(adRequest)
            }
        }
    }
}
