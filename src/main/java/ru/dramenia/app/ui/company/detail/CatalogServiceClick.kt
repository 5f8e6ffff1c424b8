/*
 * Forwards a service tap to the presenter's onProductClick, the same handler that product taps
 * from the catalog reach.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Service

internal class CatalogServiceClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Service, Unit> {
        override operator fun invoke(service: Service) {
            adapter.fragment.presenter.onProductClick(service)
        }
    }
