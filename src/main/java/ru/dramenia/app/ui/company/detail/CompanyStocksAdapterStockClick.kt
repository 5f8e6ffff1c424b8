/*
 * Function object that passes a clicked News item from the stocks adapter to the fragment
 * presenter's click handler.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class CompanyStocksAdapterStockClick(private val adapter: CompanyDetailFragment.CompanyStocksAdapter
) : (News) -> Unit {

    override fun invoke(it: News) {
        adapter.fragment.presenter.onStockClick(it)
    }
}
