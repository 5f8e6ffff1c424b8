/*
 * Forwards a click on the company logo in the header adapter to the fragment's presenter.
 */
package ru.dramenia.app.ui.company.detail

internal class CompanyLogoClick(private val adapter: CompanyDetailFragment.CompanyHeaderAdapter) : Function0<Unit> {
        override operator fun invoke() {
            adapter.fragment.presenter.onCompanyLogoClick()
        }
    }
