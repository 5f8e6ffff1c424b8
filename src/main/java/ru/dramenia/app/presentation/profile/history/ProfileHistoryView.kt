/*
 * Declares the history screen's commands, from the three progress kinds to the event list.
 * AddToEndSingleStrategy keeps only the latest call of each command, to replay to a view that
 * attaches later.
 */
package ru.dramenia.app.presentation.profile.history

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.HistoryEvent

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileHistoryView: MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showEvents(show: Boolean, events: List<HistoryEvent>)
}
