/*
 * Function object for the stocks adapter that asks the fragment's presenter to load the next stock
 * page.
 */
package ru.dramenia.app.ui.company.detail

internal class CompanyStocksAdapterLoadNextPage(private val adapter: CompanyDetailFragment.CompanyStocksAdapter) : () -> Unit {

    override operator fun invoke() {
        adapter.fragment.presenter.loadNextStockPage()
    }
}
