package ru.dramenia.app.presentation.chat.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Возвращаем класс ViewState нашей вьюхи, в который Moxy будет сохранять все ее состояния
class `ChatsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy gets this state class to replay saved view commands on reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatsListView$$State`()
    }
}
