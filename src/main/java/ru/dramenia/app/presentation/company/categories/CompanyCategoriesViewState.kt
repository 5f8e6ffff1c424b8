/*
 * Implements the categories view as a proxy that records each call as a command in the Moxy
 * command queue and then forwards it to every attached view, so a view that attaches later still
 * receives the latest categories and buttons.
 */
package ru.dramenia.app.presentation.company.categories

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.dynamicbutton.DynamicButton

class `CompanyCategoriesView$$State` : MvpViewState<CompanyCategoriesView>(), CompanyCategoriesView {

    override fun showCategories(categories: List<CompanyCategoryWrapper>) {
        val command = ShowCategoriesCommand(categories)
        // The command is queued before the view check, so the call is kept even when no view is
        // attached and is replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showCategories(categories)

        viewCommands.afterApply(command)
    }

    override fun showButtons(buttons: List<DynamicButton>) {
        val command = ShowButtonsCommand(buttons)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showButtons(buttons)

        // Called only after all views have been updated; the command stays queued, so a view
        // that attaches later gets it too.
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the button list so that apply can repeat the same showButtons call on a view that
     * attaches later.
     */
    inner class ShowButtonsCommand internal constructor(
        val buttons: List<DynamicButton>
    ) :
        ViewCommand<CompanyCategoriesView>(
            "showButtons",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CompanyCategoriesView) {
            view.showButtons(buttons)
        }
    }

    inner class ShowCategoriesCommand internal constructor(
        val categories: List<CompanyCategoryWrapper>
    ) :
        ViewCommand<CompanyCategoriesView>(
            "showCategories",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CompanyCategoriesView) {
            view.showCategories(categories)
        }
    }
}
