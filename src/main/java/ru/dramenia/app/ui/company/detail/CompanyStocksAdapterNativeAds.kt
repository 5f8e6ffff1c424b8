/*
 * Function object that lets the stocks adapter get a native ad loader for a block ID by passing
 * the request to the fragment's presenter.
 */
package ru.dramenia.app.ui.company.detail

import com.yandex.mobile.ads.nativeads.NativeAdLoader

internal class CompanyStocksAdapterNativeAds(private val adapter: CompanyDetailFragment.CompanyStocksAdapter
) : (String) -> NativeAdLoader {

    override fun invoke(blockID: String): NativeAdLoader =
        adapter.fragment.presenter.getNativeAds(blockID)
}
