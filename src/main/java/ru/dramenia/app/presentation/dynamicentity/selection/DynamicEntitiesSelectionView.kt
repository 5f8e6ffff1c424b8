/*
 * Declares the selection view's loading, entity display and dismiss commands.
 * AddToEndSingleStrategy keeps only the latest call of each for replay.
 */
package ru.dramenia.app.presentation.dynamicentity.selection

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.dynamicentity.DynamicEntity

@StateStrategyType(AddToEndSingleStrategy::class)
interface DynamicEntitiesSelectionView : MvpView {
    fun showLoading(show: Boolean)
    fun showEntities(entities: List<DynamicEntity>)
    fun dismiss()
}
