/*
 * Forwards an appointment click for a catalog service from the catalog adapter to the fragment's
 * presenter.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.catalog.Service

internal class CatalogServiceAppointmentClick(private val adapter: CompanyDetailFragment.CatalogAdapter) : Function1<Service, Unit> {
        override operator fun invoke(service: Service) {
            adapter.fragment.presenter.onMakeAppointmentClick(service)
        }
    }
