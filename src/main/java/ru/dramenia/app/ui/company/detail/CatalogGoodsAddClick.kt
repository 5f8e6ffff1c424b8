/*
 * Forwards an add-product click from the catalog adapter to the fragment's presenter with the
 * clicked product unchanged.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Product

internal class CatalogGoodsAddClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Product, Unit> {
        override operator fun invoke(product: Product) {
            adapter.fragment.presenter.onAddProductClick(product)
        }
    }
