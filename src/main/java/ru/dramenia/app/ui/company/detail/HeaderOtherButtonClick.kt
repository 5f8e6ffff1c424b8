/*
 * Handles header button clicks exactly like HeaderButtonClick: the button and the fragment's
 * current companyId go to onButtonClick.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.dynamicbutton.DynamicButton

internal class HeaderOtherButtonClick(private val adapter: CompanyDetailFragment.CompanyHeaderAdapter) : Function1<DynamicButton, Unit> {
        override operator fun invoke(button: DynamicButton) {
            adapter.fragment.presenter.onButtonClick(button, adapter.fragment.companyId)
        }
    }
