/*
 * Declares what the list screen can be told to display. The interface-level AddToEndSingleStrategy
 * makes the generated view state keep only the latest call of each method for replay.
 */
package ru.dramenia.app.presentation.dynamicentity.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DynamicEntitiesListView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    /**
     * Callers may omit message, in which case it defaults to null.
     */
    fun showEmptyError(show: Boolean, message: String? = null)

    fun showEntities(show: Boolean, entities: List<Any>)

    fun showLoading(show: Boolean)
}
