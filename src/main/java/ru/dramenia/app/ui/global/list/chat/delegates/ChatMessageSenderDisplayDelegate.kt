/*
 * Declares how a message's sender is bound into an item view, given whether the message opens its
 * group.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.view.View
import ru.dramenia.app.domain.chat.ChatMessage

interface ChatMessageSenderDisplayDelegate {

    fun displaySender(
        view: View,
        message: ChatMessage,
        firstGroupMessage: Boolean
    )

}
