/*
 * Receives native ad load results for one CompanyStockAdapterDelegate.ViewHolder and passes each
 * loaded image, app-install or content ad to that holder's bindNativeAd. A failed request only
 * writes a debug log entry, so the holder's views stay as they were.
 */
package ru.dramenia.app.ui.global.list.company

import android.util.Log
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd
import com.yandex.mobile.ads.nativeads.NativeContentAd
import com.yandex.mobile.ads.nativeads.NativeImageAd

internal class NativeAdLoadListener(private val holder: CompanyStockAdapterDelegate.ViewHolder) : NativeAdLoader.OnImageAdLoadListener {
    override fun onImageAdLoaded(nativeImageAd: NativeImageAd) {
        holder.bindNativeAd(nativeImageAd)
    }

    override fun onAppInstallAdLoaded(nativeAppInstallAd: NativeAppInstallAd) {
        holder.bindNativeAd(nativeAppInstallAd)
    }

    override fun onContentAdLoaded(nativeContentAd: NativeContentAd) {
        holder.bindNativeAd(nativeContentAd)
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.d("ErrorAds", "ERROR!")
    }
}
