/*
 * Declares how a chat message's body is bound into an item view, given where the message sits in
 * its group and an optional adapter for file attachments.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.view.View
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter

interface ChatMessageContentDisplayDelegate {

    fun displayContent(
        view: View,
        message: ChatMessage,
        firstGroupMessage: Boolean,
        lastGroupMessage: Boolean,
        fileAttachmentAdapter: FileAttachmentAdapter? = null
    )

}
