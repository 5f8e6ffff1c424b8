/*
 * When the native ad in a stock row is closed, the row goes back to its non-ad look inside the
 * holder's item view. The image card is shown again, and the stock image, the ad layout and the ad
 * domain label are hidden.
 */
package ru.dramenia.app.ui.global.list.company

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import ru.dramenia.app.R
import ru.dramenia.app.extension.loadResource
import ru.dramenia.app.extension.visible

internal class NativeEventListener(private val holder: CompanyStockAdapterDelegate.ViewHolder) : ClosableNativeAdEventListener.SimpleClosableNativeAdEventListener() {
    override fun closeNativeAd() {
        super.closeNativeAd()
        with(holder.itemView) {
            findViewById<CardView>(R.id.stockImageCard).visible(true)
            findViewById<ImageView>(R.id.stockImage).visible(false)
            findViewById<ConstraintLayout>(R.id.stockAdsLayout).visible(false)
            findViewById<TextView>(R.id.adsDomainStock).visible(false)

            // The placeholder view is made visible and filled from the drawable resource named
            // bg_companies_placeholder, so the card does not stay blank.
            findViewById<ImageView>(R.id.placeholderView).visible(true)
            findViewById<ImageView>(R.id.placeholderView).loadResource("bg_companies_placeholder")
        }
    }
}
