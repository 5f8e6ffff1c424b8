/*
 * Passes chat messages from whichever socket client is active to subscribers through a
 * PublishRelay. Each subscriber gets only the messages sent after it subscribes.
 */
package ru.dramenia.app.model.socket

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.dramenia.app.model.data.net.response.chat.ChatMessageResponse

class SocketMessagesController {

    private val relay: PublishRelay<ChatMessageResponse> = PublishRelay.create()

    /**
     * Exposed as an Observable, so outside code can read messages but cannot push them.
     */
    val messages: Observable<ChatMessageResponse> get() = relay

    fun send(message: ChatMessageResponse) {
        relay.accept(message)
    }

}
