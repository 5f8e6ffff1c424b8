/*
 * Records each loadUrl call as a LoadUrlCommand, forwards it to every attached view and keeps it
 * for replay when a view attaches later. Because of AddToEndSingleStrategy, only the most recent
 * URL is replayed.
 */
package ru.dramenia.app.presentation.policy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PolicyView$$State` : MvpViewState<PolicyView>(), PolicyView {

        override fun loadUrl(url: String) {
            val command = LoadUrlCommand(url)
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { view ->
                view.loadUrl(url)
            }
            viewCommands.afterApply(command)
        }

        inner class LoadUrlCommand(val url: String) : ViewCommand<PolicyView>("loadUrl", AddToEndSingleStrategy::class.java) {
            override fun apply(view: PolicyView) {
                view.loadUrl(url)
            }
        }

    }
