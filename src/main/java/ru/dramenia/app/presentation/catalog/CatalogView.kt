/*
 * Screen contract for a catalog, covering items, refresh and loading progress, order availability
 * and basket.
 */
package ru.dramenia.app.presentation.catalog

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.CatalogItem

/**
 * Applies AddToEndSingleStrategy to every method, so only each method's latest call is kept for
 * replay.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CatalogView : MvpView {

    fun showItems(items: List<CatalogItem>)

    fun showRefreshProgress(progress: Boolean)

    fun showLoading(progress: Boolean)

    fun setOrderAvailable(orderAvailable: Boolean)

    /**
     * Calling with no basket sends null.
     */
    fun showBasket(basket: Basket? = null)

}
