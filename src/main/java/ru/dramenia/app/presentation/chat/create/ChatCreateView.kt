/*
 * Declares the calls the chat creation presenter makes on its screen: list paging states, the
 * company list with selection flags, and a loading indicator.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.presentation.company.CompanySelectionWrapper

/**
 * Every method defaults to keeping only its latest call for replay.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ChatCreateView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showCompanies(show: Boolean, companies: List<CompanySelectionWrapper>)

    fun showLoading(progress: Boolean)
}
