/*
 * Binds a message that shows its sender name inside the bubble, along with its text, time and
 * attachments. Attachments are split by type. Non-file ones go to the slider, and file ones go to
 * the caller's adapter for the files list.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider

class SystemChatMessageContentDisplayDelegate : ChatMessageContentDisplayDelegate {

    override fun displayContent(
        view: View,
        message: ChatMessage,
        firstGroupMessage: Boolean,
        lastGroupMessage: Boolean,
        fileAttachmentAdapter: FileAttachmentAdapter?
    ) {
        view.findViewById<TextView>(R.id.chatMessageText).showTextOrHide(message.text?.trim())
        view.findViewById<TextView>(R.id.chatMessageDate).text = message.date?.asTimeString()

        view.findViewById<TextView>(R.id.chatMessageSenderName).showTextOrHide(message.senderName)

        // Two passes over the same list split it by whether the type is a FileAttachment. For
        // example, two images and one document give two slider items and one file row.
        val attachments = message.attachments
            .filter { it.type !is FileAttachment }
        val filesAttachments = message.attachments
            .filter { it.type is FileAttachment }

        view.findViewById<TextView>(R.id.chatMessageDate).visible(true)

        view.findViewById<AttachmentsSlider>(R.id.attachmentsSlider).visible(attachments.isNotEmpty())
        // The slider is filled only when it has something to show. With none it is only hidden.
        if (attachments.isNotEmpty()) {
            view.findViewById<AttachmentsSlider>(R.id.attachmentsSlider).setAttachments(attachments)
        }

        view.findViewById<RecyclerView>(R.id.filesRecyclerView).visible(filesAttachments.isNotEmpty())
        // Without an adapter the files list is still made visible for file attachments, but it
        // gets no data from here.
        if (filesAttachments.isNotEmpty() && fileAttachmentAdapter != null) {
            fileAttachmentAdapter.setData(filesAttachments)
        }
    }

}
