/*
 * Forwards a remove-product click from the catalog adapter to the fragment's presenter, passing
 * the clicked product unchanged.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Product

internal class CatalogGoodsRemoveClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Product, Unit> {
        override operator fun invoke(product: Product) {
            adapter.fragment.presenter.onRemoveProductClick(product)
        }
    }
