/*
 * Binds News items into item_company_stock cards along one of two paths. bind first resets every
 * view an earlier item could have changed. An ordinary stock then loads the placeholder bitmap and
 * hands it, with the first attachment, to StockBitmapCallback. An ad instead gets a loader from
 * the nativeAds factory and starts a request. The ad listeners receive the holder itself, and
 * bindNativeAd fills the card once an ad has loaded.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.NativeGenericAd

import kotlinx.android.synthetic.main.item_company_stock.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader

/**
 * Stock card of a horizontal stocks slider. A stock shows its first attachment and its name; an
 * advertisement stock (advertisement == 1) loads a native ad of the blockIdNewsNative block into
 * the card instead. A tap reports the stock.
 */
class CompanyStockAdapterDelegate(
    private val blockIdNewsNative: String?,
    private val clickListener: (News) -> Unit,
    private val nativeAds: (String) -> NativeAdLoader
) : AdapterDelegate<List<Any>>() {

    /**
     * Every News item matches; the advertisement flag only changes how bind fills the card.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is News

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_stock))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as News)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: News

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: News) {
            this.item = item
            with(itemView) {
                // Only the value 1 marks an ad; any other value binds an ordinary stock.
                val isAds = item.advertisement == 1
                // Everything an ad or a closed ad changed is reset, since holders are recycled.
                stockImageCard.visible(true)
                stockImage.visible(!isAds)
                // The ad layout and the domain view stay hidden until bindNativeAd binds an ad
                // without an exception.
                stockAdsLayout.visible(false)
                adsDomainStock.visible(false)
                placeholderView.visible(false)
                // Ads pass null instead of the stock name.
                stockName.showTextOrHide(if (isAds) null else item.name)

                if (isAds) {
                    // A new loader is requested on every ad bind, and its listener is given this
                    // holder rather than the item.
                    val loader = nativeAds(blockIdNewsNative ?: "")
                    loader.setNativeAdLoadListener(NativeAdLoadListener(this@ViewHolder))
                    loader.loadAd(AdRequest.builder().build())
                } else {
                    // firstOrNull gives the first attachment, or null when the list is null or
                    // empty. The callback receives that value together with the placeholder.
                    IconLoader.loadBitmapResource(
                        context,
                        IconKeys.Common.PLACEHOLDER_IMAGE,
                        StockBitmapCallback(this, item.attachments?.firstOrNull())
                    )
                }
            }
        }

        /**
         * Shows a loaded native ad in the card; closing it swaps in the placeholder.
         */
        fun bindNativeAd(nativeAd: NativeGenericAd) {
            with(itemView) {
                // The event listener is attached before binding, so events from this ad reach this
                // holder.
                nativeAd.setAdEventListener(NativeEventListener(this@ViewHolder))
                // Maps each ad asset to its view in the card; stockAdsLayout is the container the
                // ad is bound into.
                val viewBinder = NativeAdViewBinder.Builder(stockAdsLayout)
                    .setAgeView(stockAdsAge)
                    .setDomainView(adsDomainStock)
                    .setFeedbackView(stockAdsFeedback)
                    .setIconView(stockAdsIcon)
                    .setSponsoredView(stockAdsSponsored)
                    .setTitleView(stockAdsTitle)
                    .setWarningView(stockAdsWarning)
                    .build()
                try {
                    // The layout and the domain view are shown only if bindNativeAd returns
                    // normally. On NativeAdException they stay hidden, as bind left them.
                    nativeAd.bindNativeAd(viewBinder)
                    stockAdsLayout.visible(true)
                    adsDomainStock.visible(true)
                } catch (e: NativeAdException) {
                }
            }
        }
    }
}
