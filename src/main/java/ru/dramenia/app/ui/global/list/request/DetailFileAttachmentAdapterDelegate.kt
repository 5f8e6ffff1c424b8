/*
 * Binds file attachments to item_detail_attachment_file tiles. The file icon and tap listener are
 * set once per holder; bind only stores the attachment and picks the name to show.
 */
package ru.dramenia.app.ui.global.list.request

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_detail_attachment_file.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.ui.global.IconKeys

/**
 * File tile of a read-only attachments strip. It takes every attachment, so it must be added after
 * DetailImageAttachmentAdapterDelegate, which claims the images first.
 */
class DetailFileAttachmentAdapterDelegate(
    private val clickListener: (Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Matches any Attachment, image or not, so the order of the delegates decides which tile an
     * image gets.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Attachment

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_detail_attachment_file))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Attachment)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Attachment

        init {
            view.setOnClickListener { clickListener(item) }
            view.detailAttachmentFileIcon.loadIcon(IconKeys.Chat.CHAT_FILE)
        }

        fun bind(item: Attachment) {
            this.item = item
            // Types other than FileAttachment give null here, which leaves both name parts null.
            val type = item.type as? FileAttachment
            // A non-blank realName wins. Otherwise the name and extension are joined: "report" and
            // "pdf" give "report.pdf", a single part is shown alone, and no parts give an empty
            // name.
            itemView.detailAttachmentFileName.text = item.realName?.takeIf { it.isNotBlank() }
                ?: listOfNotNull(type?.fileName, type?.fileExtension).joinToString(".")
        }
    }
}
