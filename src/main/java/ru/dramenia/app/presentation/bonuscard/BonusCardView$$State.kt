/*
 * Records each call a presenter makes on a bonus card screen as a command and forwards it to every
 * attached view, so that a view which attaches later can be replayed the current screen state.
 * Every method runs the same steps in the same order: build the command, pass it to
 * viewCommands.beforeApply, return if no view is attached, call the same method on each view, then
 * call afterApply. All commands use AddToEndSingleStrategy, which keeps only the latest command of
 * each class in the queue. For example, two showLoading calls leave just the second one.
 */
package ru.dramenia.app.presentation.bonuscard

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.BonusCard

class `BonusCardView$$State` : MvpViewState<BonusCardView>(), BonusCardView {
    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        // Recording happens before the view check, so calls made while no view is attached are
        // still kept and replayed on attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(progress) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the argument so that apply can repeat the call on a view that attaches after the call
     * was made.
     */
    inner class ShowLoadingCommand(val progress: Boolean): ViewCommand<BonusCardView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showLoading(progress)
    }


    override fun showCard(show: Boolean, card: BonusCard?) {
        val command = ShowCardCommand(show, card)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCard(show, card) }
        viewCommands.afterApply(command)
    }

    inner class ShowCardCommand(val show: Boolean, val card: BonusCard?): ViewCommand<BonusCardView>("showCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showCard(show, card)
    }


    override fun showNoBonusCard(show: Boolean) {
        val command = ShowNoBonusCardCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNoBonusCard(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowNoBonusCardCommand(val show: Boolean): ViewCommand<BonusCardView>("showNoBonusCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showNoBonusCard(show)
    }


    override fun showAuthError(show: Boolean) {
        val command = ShowAuthErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAuthError(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowAuthErrorCommand(val show: Boolean): ViewCommand<BonusCardView>("showAuthError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showAuthError(show)
    }


    /**
     * With no arguments, its command only marks that the call happened, and replay repeats it
     * once.
     */
    override fun showSeconds() {
        val command = ShowSecondsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSeconds() }
        viewCommands.afterApply(command)
    }

    inner class ShowSecondsCommand: ViewCommand<BonusCardView>("showSeconds", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showSeconds()
    }


    override fun showBanner(blockIdDemoBanner: String?) {
        val command = ShowBannerCommand(blockIdDemoBanner)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBanner(blockIdDemoBanner) }
        viewCommands.afterApply(command)
    }

    inner class ShowBannerCommand(val blockIdDemoBanner: String?): ViewCommand<BonusCardView>("showBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusCardView) = view.showBanner(blockIdDemoBanner)
    }

}
