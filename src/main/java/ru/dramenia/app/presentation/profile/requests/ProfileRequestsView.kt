/*
 * Declares the screen contract the presenter drives: progress for refresh, first load and next
 * page, the empty and empty-error states, and the request list. The interface-level
 * AddToEndSingleStrategy makes Moxy keep only each method's latest call for replay.
 */
package ru.dramenia.app.presentation.profile.requests

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.request.Request

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProfileRequestsView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showRequests(show: Boolean, items: List<Request>)
}
