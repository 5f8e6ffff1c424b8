/*
 * Forwards a catalog category click from the catalog adapter to the fragment's presenter, passing
 * the clicked catalog unchanged.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Catalog

internal class CatalogAdapterCategoryClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Catalog, Unit> {
        override operator fun invoke(catalog: Catalog) {
            adapter.fragment.presenter.onCategoryClick(catalog)
        }
    }
