/*
 * Renders chat messages of type OUTGOING and groups consecutive outgoing messages visually.
 * onBindViewHolder checks the neighbouring list entries to decide whether a message starts or ends
 * a run of outgoing messages. The holder then passes the message, both flags and its file adapter
 * to the shared UserChatMessageContentDisplayDelegate. The bubble's angle is shown only on the
 * last message of a run, and attachment clicks are wired once per holder in init.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter
import ru.dramenia.app.ui.global.list.chat.delegates.UserChatMessageContentDisplayDelegate
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider

/**
 * Исходящие
 */
class ChatOutgoingMessageAdapterDelegate(private val attachmentClickListener: (Attachment) -> Unit)
    : AdapterDelegate<List<Any>>() {

    private val contentDisplayDelegate = UserChatMessageContentDisplayDelegate()

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is ChatMessage && item.type == ChatMessageType.OUTGOING
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_chat_message_outgoing))
    }

    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  viewHolder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {

        // A run ends at the end of the list or where the next entry is not an outgoing message.
        // For [Date, out, out, incoming], position 1 is first but not last, and position 2 is last
        // but not first. Checking the position first keeps both neighbour lookups in bounds.
        val isLastOutgoingInGroup = (position == items.size - 1)
                || items[position + 1].let { it !is ChatMessage || it.type != ChatMessageType.OUTGOING }

        val isFirstOutgoingInGroup = (position == 0)
                || items[position - 1].let { it !is ChatMessage || it.type != ChatMessageType.OUTGOING }

        (viewHolder as ViewHolder).bind(items[position] as ChatMessage, isLastOutgoingInGroup, isFirstOutgoingInGroup)
    }

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: ChatMessage? = null

        /**
         * Each holder has its own file adapter, which is passed to the display delegate on every
         * bind. File clicks go to the same listener as the slider.
         */
        private val fileAttachmentAdapter = FileAttachmentAdapter(attachmentClickListener)

        init {
            itemView.findViewById<AttachmentsSlider>(R.id.attachmentsSlider).apply {
                setAttachmentClickListener(attachmentClickListener)
            }

            itemView.findViewById<RecyclerView>(R.id.filesRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
                adapter = fileAttachmentAdapter
            }
        }

        fun bind(item: ChatMessage, isLastOutgoingInGroup: Boolean, isFirstOutgoingInGroup: Boolean) {
            this.item = item
            itemView.apply {

                contentDisplayDelegate.displayContent(
                        itemView,
                        item,
                        isLastOutgoingInGroup,
                        isFirstOutgoingInGroup,
                        fileAttachmentAdapter)

                findViewById<ImageView>(R.id.chatMessageAngle).visible(isLastOutgoingInGroup)
            }
        }
    }
}
