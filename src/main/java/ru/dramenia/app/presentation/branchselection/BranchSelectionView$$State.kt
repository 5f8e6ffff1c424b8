/*
 * Records each showBranches call as a command and forwards it to every attached branch selection
 * view. The command is queued before the no-view check, and AddToEndSingleStrategy keeps only the
 * newest list. A view that attaches later therefore gets just the last list sent.
 */
package ru.dramenia.app.presentation.branchselection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.presentation.company.CompanySelectionWrapper

class `BranchSelectionView$$State` : MvpViewState<BranchSelectionView>(), BranchSelectionView {
    override fun showBranches(branches: List<CompanySelectionWrapper>) {
        val command = ShowBranchesCommand(branches)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBranches(branches) }
        viewCommands.afterApply(command)
    }

    inner class ShowBranchesCommand(val branches: List<CompanySelectionWrapper>) :
        ViewCommand<BranchSelectionView>("showBranches", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchSelectionView) = view.showBranches(branches)
    }
}
