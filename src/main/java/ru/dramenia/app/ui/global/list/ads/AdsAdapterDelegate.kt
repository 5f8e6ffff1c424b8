/*
 * Shows Advertisement rows of a RecyclerView list as Yandex native ads through the
 * AdapterDelegates library. Each bind shows the ad layout with a loading label, gets a loader for
 * the block id from the nativeAds factory and starts a request. The load listener takes image,
 * app-install or content ads, sets a spacer view by ad type and binds the ad's assets to the row's
 * views. Closing an ad replaces the ad layout with a placeholder image.
 */
package ru.dramenia.app.ui.global.list.ads

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd
import com.yandex.mobile.ads.nativeads.NativeContentAd
import com.yandex.mobile.ads.nativeads.NativeGenericAd
import com.yandex.mobile.ads.nativeads.NativeImageAd

import kotlinx.android.synthetic.main.item_ads.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.advertisement.Advertisement
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadResource
import ru.dramenia.app.extension.visible

/**
 * Добавляем рекламу
 */
class AdsAdapterDelegate(
        private val blockIdCompanyListNative: String?,
        private val nativeAds: (blockId: String) -> NativeAdLoader
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims a row only when the element at that position is an Advertisement, and returns false
     * for anything else.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Advertisement

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent.inflate(R.layout.item_ads))

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            viewHolder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Both casts rely on this delegate creating only ViewHolder instances and claiming only
        // Advertisement rows.
        with(viewHolder as ViewHolder) {
            bind(items[position] as Advertisement)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Every bind, including a rebind of a recycled row, makes the three views visible again,
         * shows the loading label and starts a new request.
         */
        fun bind(ads: Advertisement) = with(itemView) {
            adsLoadingText.visible(true)
            adsView.visible(true)
            layoutAds.visible(true)
            adsLoadingText.text = context.getConfigString("label_ad_loading")
            startNativeAds()
        }

        private fun startNativeAds() {
            // A null block id is replaced by an empty string before the factory builds the loader.
            val loader = nativeAds(blockIdCompanyListNative ?: "")
            loader.loadAd(AdRequest.builder().build())
            loader.setNativeAdLoadListener(mNativeAdLoadListener())
        }

        /**
         * A new close listener is built for each bound ad. Closing hides the ad layout and shows
         * the bg_companies_placeholder resource in its place.
         */
        private fun mNativeEvent() = object : ClosableNativeAdEventListener.SimpleClosableNativeAdEventListener() {
            override fun closeNativeAd() {
                super.closeNativeAd()
                itemView.run {
                    layoutAds.visible(false)
                    placeholderView.visible(true)
                    placeholderView.loadResource("bg_companies_placeholder")
                }
            }
        }

        /**
         * All three ad formats end in bindNativeAd; they differ only in how they set the spacer
         * view.
         */
        private fun mNativeAdLoadListener() = object : NativeAdLoader.OnImageAdLoadListener {
            override fun onImageAdLoaded(nativeImageAd: NativeImageAd) {
                bindNativeAd(nativeImageAd)
            }

            override fun onAppInstallAdLoaded(nativeAppInstallAd: NativeAppInstallAd) {
                // App-install ads hide viewSpace and content ads show it. Image ads leave it as
                // the last bind on this row set it, so it stays hidden after an app-install ad.
                itemView.viewSpace.visible(false)
                bindNativeAd(nativeAppInstallAd)
            }

            override fun onContentAdLoaded(nativeContentAd: NativeContentAd) {
                itemView.viewSpace.visible(true)
                bindNativeAd(nativeContentAd)
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                // A failed load is only logged, so the loading label stays visible.
                Log.d("ErrorAds", "ERROR!")
            }
        }

        fun bindNativeAd(nativeAd: NativeGenericAd) {
            itemView.run {
                // Registers the close listener before binding, then tints the call-to-action and
                // maps every asset view for the SDK.
                nativeAd.setAdEventListener(mNativeEvent())
                adsCallToAction.setTextColor(context.getAccentColor())
                val viewBinder: NativeAdViewBinder = NativeAdViewBinder.Builder(adsView)
                        .setAgeView(adsAgeLabel)
                        .setBodyView(adsBody)
                        .setCallToActionView(adsCallToAction)
                        .setDomainView(adsDomain)
                        .setFeedbackView(adsFeedback)
                        .setIconView(adsIcon)
                        .setMediaView(adsMedia)
                        .setPriceView(adsPrice)
                        .setRatingView(adsRating)
                        .setSponsoredView(adsSponsored)
                        .setTitleView(adsTitle)
                        .setWarningView(adsWarning)
                        .build()

                configureMediaView(nativeAd)

                try {
                    // The loading label is hidden before binding. If binding throws
                    // NativeAdException, the exception is dropped and the label stays hidden.
                    adsLoadingText.visible(false)
                    nativeAd.bindNativeAd(viewBinder)
                    adsView.visible(true)
                } catch (e: NativeAdException) {
                }
            }
        }

        private fun configureMediaView(nativeAd: NativeGenericAd) {
            val adAssets = nativeAd.adAssets
            val nativeAdMedia = adAssets.media
            nativeAdMedia?.aspectRatio ?: 0
        }
    }

}
