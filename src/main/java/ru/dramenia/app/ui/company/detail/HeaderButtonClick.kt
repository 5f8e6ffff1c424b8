/*
 * Forwards a header dynamic button click to the presenter, adding the companyId read from the
 * fragment at click time.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.dynamicbutton.DynamicButton

internal class HeaderButtonClick(private val adapter: CompanyDetailFragment.CompanyHeaderAdapter) : Function1<DynamicButton, Unit> {
        override operator fun invoke(button: DynamicButton) {
            adapter.fragment.presenter.onButtonClick(button, adapter.fragment.companyId)
        }
    }
