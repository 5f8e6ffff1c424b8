/*
 * Declares what a chat list screen can be told to show: refresh, empty and page progress, empty
 * and error states, the chat list itself, item control enabling and loading.
 */
package ru.dramenia.app.presentation.chat.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.chat.Chat

/**
 * Applies AddToEndSingleStrategy to every method, so the view state keeps only the latest call of
 * each.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ChatsListView : MvpView {
    fun showRefreshProgress(show:Boolean)
    fun showEmptyProgress(show:Boolean)
    fun showPageProgress(show:Boolean)
    fun showEmptyView(show:Boolean)
    fun showAuthError(show:Boolean)
    fun showEmptyError(show:Boolean,message:String?)
    fun showChats(show:Boolean,chats:List<Chat>)
    fun setItemControlEnabled(enabled:Boolean)
    fun showLoading(progress:Boolean)
}
