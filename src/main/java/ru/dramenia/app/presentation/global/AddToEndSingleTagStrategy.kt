/*
 * Implements a Moxy state strategy that keeps at most one queued command per tag. beforeApply
 * removes every queued command with the incoming command's tag and then appends the incoming one.
 * afterApply leaves the queue unchanged, so the surviving commands stay queued.
 */
package ru.dramenia.app.presentation.global

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * Like AddToEndSingleStrategy, but commands are matched by tag instead of by method: a new command
 * replaces every queued command sharing its tag, so of several methods declared with one tag only
 * the latest call is replayed to a reattached view.
 */
class AddToEndSingleTagStrategy : StateStrategy {

    override fun <View : MvpView> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        // An explicit iterator lets matching commands be removed while the list is being walked.
        val iterator = currentState.iterator()
        while (iterator.hasNext()) {
            // Example: with the queue [a:t1, b:t2], an incoming c:t1 removes a, and the result is
            // [b:t2, c:t1].
            if (iterator.next().tag == incomingCommand.tag) {
                iterator.remove()
            }
        }
        currentState.add(incomingCommand)
    }

    override fun <View : MvpView> afterApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        // Kept in the queue after applying, so the command is replayed on the next attach.
    }
}
