/*
 * Declares the product detail screen's view commands. The interface-level annotation gives every
 * method AddToEndSingleStrategy, so a view that reattaches receives the latest call of each.
 */
package ru.dramenia.app.presentation.product

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProductDetailView : MvpView {

    fun showInfo(item: Product)

    fun showLoading(progress: Boolean)

    fun showItems(items: List<*>)

    fun showProps(data: DynamicEntityDetailViewData)

}
