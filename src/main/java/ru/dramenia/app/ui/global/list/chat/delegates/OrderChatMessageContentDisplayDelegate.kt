/*
 * Binds only a message's trimmed text and its time. Group position and the attachment adapter are
 * ignored, so this delegate shows no attachments.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.view.View
import android.widget.TextView
import ru.dramenia.app.R
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter

class OrderChatMessageContentDisplayDelegate : ChatMessageContentDisplayDelegate {

    override fun displayContent(
        view: View,
        message: ChatMessage,
        firstGroupMessage: Boolean,
        lastGroupMessage: Boolean,
        fileAttachmentAdapter: FileAttachmentAdapter?
    ) {
        view.findViewById<TextView>(R.id.chatMessageText).showTextOrHide(message.text?.trim())
        // A null date sets null text, which clears any time left on the view.
        view.findViewById<TextView>(R.id.chatMessageDate).text = message.date?.asTimeString()
    }

}
