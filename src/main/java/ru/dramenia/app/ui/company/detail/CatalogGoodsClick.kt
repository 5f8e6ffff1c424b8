/*
 * Forwards a product tap from the catalog adapter to the fragment's presenter, which receives the
 * product as given.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Product

internal class CatalogGoodsClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Product, Unit> {
        override operator fun invoke(product: Product) {
            adapter.fragment.presenter.onProductClick(product)
        }
    }
