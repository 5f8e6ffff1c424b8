/*
 * Renders chat messages of SYSTEM type as one row in a RecyclerView built from adapter delegates.
 * isForViewType claims only ChatMessage items whose type is SYSTEM, so onBindViewHolder can cast
 * the item without checking it. Each view holder owns its own FileAttachmentAdapter and wires the
 * attachment slider and file list once, at creation. Every bind then hands the row view, the
 * message and that adapter to one shared SystemChatMessageContentDisplayDelegate, which fills in
 * the content.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter
import ru.dramenia.app.ui.global.list.chat.delegates.SystemChatMessageContentDisplayDelegate
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider

class ChatSystemMessageAdapterDelegate(
    private val attachmentClickListener: (Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * One display delegate instance serves every view holder this adapter delegate creates.
     */
    private val contentDisplayDelegate = SystemChatMessageContentDisplayDelegate()

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is ChatMessage && item.type == ChatMessageType.SYSTEM
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            parent.inflate(
                R.layout.item_chat_message_system
            )
        )
    }


    override fun onBindViewHolder(
        items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(
            items[position] as ChatMessage
        )
    }

    private inner class ViewHolder(
        itemView: View
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private lateinit var item: ChatMessage

        /**
         * Each row gets its own adapter, created with the holder and reused on every rebind, so
         * rows never share file data.
         */
        private val fileAttachmentAdapter = FileAttachmentAdapter(
            attachmentClickListener, true
        )

        /**
         * Listener and layout manager setup runs once per holder rather than on each bind, since
         * RecyclerView reuses the holder for many messages.
         */
        init {
            itemView.findViewById<AttachmentsSlider>(R.id.attachmentsSlider)
                .setAttachmentClickListener(attachmentClickListener)

            itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filesRecyclerView).apply {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = fileAttachmentAdapter
            }
        }

        fun bind(item: ChatMessage) {
            this.item = item

            // The file adapter passed here is the same one attached to filesRecyclerView in init,
            // so whatever the display delegate gives it shows in this row's file list.
            contentDisplayDelegate.displayContent(
                itemView,
                item,
                true,
                true,
                fileAttachmentAdapter
            )
        }
    }

}
