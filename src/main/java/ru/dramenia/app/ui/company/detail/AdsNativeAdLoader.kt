/*
 * Turns an ad block ID into a native ad loader obtained from the presenter of the adapter's
 * fragment.
 */
package ru.dramenia.app.ui.company.detail

import com.yandex.mobile.ads.nativeads.NativeAdLoader

internal class AdsNativeAdLoader(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : (String) -> NativeAdLoader {
        override operator fun invoke(blockID: String): NativeAdLoader {
            return adapter.fragment.presenter.getNativeAds(blockID)
        }
    }
