/*
 * Declares the chat screen's view commands. By default only each command's latest call is kept for
 * replay; clearInput is delivered once.
 */
package ru.dramenia.app.presentation.chat.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.chat.Chat

@StateStrategyType(AddToEndSingleStrategy::class)
interface ChatView : MvpView {
    fun showChatInfo(chat: Chat)

    fun showMessages(messages: List<Any>)

    fun showSendProgress(progress: Boolean)

    fun showProgress(loading: Boolean)

    /**
     * Replaying this would wipe input a reattached view already shows.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearInput()
}
