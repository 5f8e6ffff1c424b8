/*
 * Queues and forwards openUrl calls for the payment screen. The command is recorded in
 * viewCommands before it is passed to every attached view, so a view that attaches later still
 * receives the most recent URL.
 */
package ru.dramenia.app.presentation.payment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PaymentView$$State` : MvpViewState<PaymentView>(),
    PaymentView {

    inner class OpenUrlCommand internal constructor(val url: String) :
        ViewCommand<PaymentView>(
            "openUrl",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PaymentView) {
            view.openUrl(url)
        }
    }

    override fun openUrl(url: String) {
        val command =
            OpenUrlCommand(
                url
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openUrl(url)
        }

        viewCommands.afterApply(command)
    }

}
