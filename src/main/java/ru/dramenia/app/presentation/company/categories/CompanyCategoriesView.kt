package ru.dramenia.app.presentation.company.categories

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.dynamicbutton.DynamicButton

/**
 * Each command keeps only its latest call and is replayed after the view is recreated or
 * reattached.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CompanyCategoriesView : MvpView {
    fun showCategories(categories: List<CompanyCategoryWrapper>)

    fun showButtons(buttons: List<DynamicButton>)
}
