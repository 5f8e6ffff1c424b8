/*
 * Binds image attachments to item_detail_attachment_image tiles. The tap listener set in init
 * reads the attachment stored by bind, so a reused tile reports its current attachment.
 */
package ru.dramenia.app.ui.global.list.request

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_detail_attachment_image.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadImage

/**
 * Image tile of a read-only attachments strip, showing the thumbnail (or the image itself when
 * there is none); a tap reports the attachment.
 */
class DetailImageAttachmentAdapterDelegate(
    private val clickListener: (Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Both checks are needed: the file delegate accepts every Attachment, so this one must claim
     * only those whose type is ImageAttachment.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position].let { it is Attachment && it.type is ImageAttachment }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_detail_attachment_image))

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
        }

        fun bind(item: Attachment) {
            this.item = item
            // Falls back to the full url only when thumbnail is null.
            itemView.detailAttachmentImage.loadImage(item.thumbnail ?: item.url)
        }
    }
}
