/*
 * Binds a message sent by a user: its text, its time, its attachments and vertical padding that
 * depends on the message's place in its group. Attachments are split by type as in the system
 * delegate: non-file ones go to the slider and file ones go to the caller's adapter. The content
 * container is stretched to full width whenever there are slider items. Padding gives the larger
 * space only at the top of a group's first message and the bottom of its last.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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

class UserChatMessageContentDisplayDelegate : ChatMessageContentDisplayDelegate {

    override fun displayContent(
        view: View,
        message: ChatMessage,
        firstGroupMessage: Boolean,
        lastGroupMessage: Boolean,
        fileAttachmentAdapter: FileAttachmentAdapter?
    ) {
        view.findViewById<TextView>(R.id.chatMessageText).showTextOrHide(message.text?.trim())
        view.findViewById<TextView>(R.id.chatMessageDate).text = message.date?.asTimeString()

        val attachments = message.attachments
            .filter { it.type !is FileAttachment }
        val filesAttachments = message.attachments
            .filter { it.type is FileAttachment }

        // Full width gives the slider the whole row. Bubbles without slider items wrap their
        // content instead.
        if (attachments.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.chatMessageContentContainer).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            view.findViewById<LinearLayout>(R.id.chatMessageContentContainer).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        view.findViewById<TextView>(R.id.chatMessageDate).visible(true)

        view.findViewById<AttachmentsSlider>(R.id.attachmentsSlider).visible(attachments.isNotEmpty())
        if (attachments.isNotEmpty()) {
            view.findViewById<AttachmentsSlider>(R.id.attachmentsSlider).setAttachments(attachments)
        }

        view.findViewById<RecyclerView>(R.id.filesRecyclerView).visible(filesAttachments.isNotEmpty())
        // When no adapter is passed, the files list is shown for file attachments but receives no
        // data here.
        if (filesAttachments.isNotEmpty() && fileAttachmentAdapter != null) {
            fileAttachmentAdapter.setData(filesAttachments)
        }

        // Both sizes are read from dimension resources as whole pixels for the current screen
        // density.
        val spaceSmall = view.resources.getDimensionPixelSize(R.dimen.chat_message_padding_small)
        val spaceDefault = view.resources.getDimensionPixelSize(R.dimen.chat_message_padding_default)

        // Order matters here. A message that is both first and last in its group matches the first
        // branch. It therefore gets default space above and small space below. With small = 4px
        // and default = 8px, a first message gets top 8 and bottom 4, a last one 4 and 8, and a
        // middle one 4 and 4.
        when {
            firstGroupMessage -> {
                // Left and right padding are read back and passed unchanged, so only the top and
                // bottom change.
                view.findViewById<LinearLayout>(R.id.chatMessageLayout).setPadding(view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingLeft, spaceDefault, view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingRight, spaceSmall)
            }
            lastGroupMessage -> {
                view.findViewById<LinearLayout>(R.id.chatMessageLayout).setPadding(view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingLeft, spaceSmall, view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingRight, spaceDefault)
            }
            else -> {
                view.findViewById<LinearLayout>(R.id.chatMessageLayout).setPadding(view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingLeft, spaceSmall, view.findViewById<LinearLayout>(R.id.chatMessageLayout).paddingRight, spaceSmall)
            }
        }
    }

}
