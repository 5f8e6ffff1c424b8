/*
 * Takes only Attachment items whose type is FileAttachment, so several attachment delegates can
 * share one list and each takes its own type. init sets the listener, the file icon and, on a dark
 * background, white texts once per holder. bind fills the name and size from the stored item,
 * which the click handler reports.
 */
package ru.dramenia.app.ui.global.list.attachment

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_attachment_file.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.extension.getTextFileSize
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.IconKeys

/**
 * File attachment row: icon, file name and size; a tap reports the attachment. On a dark
 * background (system chat messages) the texts are white.
 */
class AttachmentFileAdapterDelegate(
    private val clickListener: (Attachment) -> Unit,
    private val isDarkBackground: Boolean = false
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position].let { it is Attachment && it.type is FileAttachment }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_attachment_file))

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
            view.attachmentFileIcon.loadIcon(IconKeys.Chat.CHAT_FILE)
            // The flag is fixed per delegate, so this is decided once per holder and not in bind.
            if (isDarkBackground) {
                val white = ContextCompat.getColor(view.context, R.color.white)
                view.attachmentFileName.setTextColor(white)
                view.attachmentFileSize.setTextColor(white)
            }
        }

        fun bind(item: Attachment) {
            this.item = item
            with(itemView) {
                // The server's real name wins; otherwise the name is built from the type's parts,
                // e.g. "report" and "pdf" give "report.pdf".
                val type = item.type as? FileAttachment
                attachmentFileName.text = item.realName?.takeIf { it.isNotBlank() }
                    ?: listOfNotNull(type?.fileName, type?.fileExtension).joinToString(".")
                attachmentFileSize.showTextOrHide(
                    item.size?.takeIf { it > 0 }?.let { getTextFileSize(context, it) }
                )
            }
        }
    }
}
