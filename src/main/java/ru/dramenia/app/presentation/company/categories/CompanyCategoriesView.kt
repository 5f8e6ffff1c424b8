package ru.dramenia.app.presentation.company.categories

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.dynamicbutton.DynamicButton

/**
 * Every command runs once on an attached view and is not replayed after the view is recreated or
 * reattached.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface CompanyCategoriesView : MvpView {
    fun showCategories(categories: List<CompanyCategoryWrapper>)

    fun showButtons(buttons: List<DynamicButton>)
}
