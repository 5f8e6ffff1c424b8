/*
 * Takes Attachment items whose type is VideoLinkAttachment. init sets the play icon and the click
 * listener once per holder, since they are the same on every page. bind only stores the item and
 * loads its thumbnail into the image under the icon.
 */
package ru.dramenia.app.ui.global.list.attachment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_attachment_video.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.VideoLinkAttachment
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.ui.global.IconKeys

/**
 * Video link page of the attachments slider: the thumbnail under a play icon. A tap reports the
 * attachment, whose url is the link to open.
 */
class AttachmentVideoAdapterDelegate(
    private val clickListener: (Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position].let { it is Attachment && it.type is VideoLinkAttachment }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_attachment_video))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Attachment)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Written by bind and read by the click handler at tap time, so each tap reports the
         * attachment the page now shows.
         */
        private lateinit var item: Attachment

        init {
            view.setOnClickListener { clickListener(item) }
            view.attachmentVideoPlay.loadIcon(IconKeys.Attachment.VIDEO_PLAY)
        }

        fun bind(item: Attachment) {
            this.item = item
            // Reloaded on every bind, so a recycled page replaces the previous video's thumbnail.
            itemView.attachmentVideoThumbnail.loadImage(item.thumbnail)
        }
    }
}
