/*
 * Shows an AttachmentsDynamicField as its name above a nested horizontal RecyclerView of its
 * attachments. While there is room, an add tile follows the attachments. Each outer ViewHolder
 * owns one AttachmentsAdapter for its whole life, and bind refills it on every call. The nested
 * delegates and holders are inner classes of the outer holder, so their listeners read its item at
 * tap time and always report the field bound last, together with the tapped attachment. Nothing
 * here changes the field: whatever the listeners do comes back as a new field on the next bind.
 */
package ru.dramenia.app.ui.global.list.field

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.item_attachment_add.view.*
import kotlinx.android.synthetic.main.item_attachment_editable.view.*
import kotlinx.android.synthetic.main.item_request_detail_attachments.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.AttachmentAddItem
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys

/**
 * Delegate for attachment fields: the field name above a horizontal strip of its attachments,
 * ended by an "add" tile while fewer than maxCount are attached. Every tap is reported with the
 * field; uploads, removals and retries are done by the listener and come back with the next bind.
 */
class AttachmentsDynamicFieldAdapterDelegate(
    private val addAttachmentClickListener: (AttachmentsDynamicField) -> Unit,
    private val removeAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
    private val retryAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
    private val attachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This delegate takes every row whose item is an AttachmentsDynamicField.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is AttachmentsDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_request_detail_attachments))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as AttachmentsDynamicField)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The field bound last, which all nested holders read when they report a tap.
        private lateinit var item: AttachmentsDynamicField

        // Created once per outer holder and kept across rebinds.
        private val adapter = AttachmentsAdapter()

        // Kept to restore the name colour after an error was shown on a recycled holder.
        private val nameColors: ColorStateList = view.dynamicFieldName.textColors

        init {
            view.dynamicFieldAttachmentsRecyclerView.apply {
                // A horizontal list that is not reversed, so attachments run left to right in
                // value order.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ViewHolder.adapter
            }
        }

        fun bind(item: AttachmentsDynamicField) {
            this.item = item
            with(itemView) {
                // For example, a required field named "Photos" is shown as "Photos*".
                dynamicFieldName.text = if (item.required) "${item.name}*" else item.name
                // An unfilled required field shows its name in the negative colour.
                if (item.required && item.showError) {
                    dynamicFieldName.setTextColor(context.getNegativeColor())
                } else {
                    dynamicFieldName.setTextColor(nameColors)
                }
            }
            // For example, with maxCount 3 and two attachments the data is [a, b, add tile], and
            // with three attachments there is no add tile. When maxCount is 0 the add tile never
            // appears.
            val data = mutableListOf<Any>()
            data.addAll(item.value)
            if (item.value.size < item.maxCount) data.add(AttachmentAddItem(item))
            // Every bind replaces the whole strip.
            adapter.setData(data)
        }

        /**
         * The strip of one field: its attachments and the add tile; taps are reported with the
         * field bound last.
         */
        private inner class AttachmentsAdapter : ListDelegationAdapter<MutableList<Any>>() {

            init {
                // items must exist before setData runs, because setData clears it and fills it in
                // place.
                items = mutableListOf()
                delegatesManager.addDelegate(AttachmentDelegate())
                delegatesManager.addDelegate(AddDelegate())
            }

            fun setData(data: List<Any>) {
                // The adapter's own list is refilled, so the caller's list is copied rather than
                // kept.
                items.clear()
                items.addAll(data)
                // Every tile is redrawn; no diff is computed.
                notifyDataSetChanged()
            }
        }

        private inner class AttachmentDelegate : AdapterDelegate<List<Any>>() {

            /**
             * This takes Attachment entries and AddDelegate takes AttachmentAddItem, which
             * together cover every entry that bind puts in the strip.
             */
            override fun isForViewType(items: List<Any>, position: Int) =
                items[position] is Attachment

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AttachmentViewHolder(parent.inflate(R.layout.item_attachment_editable))

            override fun onBindViewHolder(
                items: List<Any>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: MutableList<Any>
            ) = (holder as AttachmentViewHolder).bind(items[position] as Attachment)
        }

        private inner class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Set in bind, and sent with the field by all three listeners.
             */
            private lateinit var attachment: Attachment

            init {
                // item here is the outer holder's field, read at tap time.
                view.setOnClickListener { attachmentClickListener(item, attachment) }
                view.attachmentEditableRemove.setOnClickListener {
                    removeAttachmentClickListener(item, attachment)
                }
                view.attachmentEditableRetry.setOnClickListener {
                    retryAttachmentClickListener(item, attachment)
                }
                view.attachmentEditableRemove.loadIcon(IconKeys.File.REMOVE)
                // The retry label and its colour come from the app's config and accent colour, set
                // once per holder.
                view.attachmentEditableRetry.text = view.context.getConfigString("label_retry")
                view.attachmentEditableRetry.setTextColor(view.context.getAccentColor())
                // Tints the indeterminate spinner with the accent colour.
                view.attachmentEditableProgress.indeterminateDrawable
                    .setColorFilter(view.context.getAccentColor(), PorterDuff.Mode.SRC_IN)
            }

            fun bind(attachment: Attachment) {
                this.attachment = attachment
                with(itemView) {
                    val type = attachment.type
                    // An image still uploading has no url yet, so its local file is previewed.
                    if (type is ImageAttachment) {
                        // Takes the first non-null source. For example, with no thumbnail and no
                        // url but a local file at /x/a.jpg, the local path is loaded.
                        attachmentEditableImage.loadImage(
                            attachment.thumbnail ?: attachment.url ?: attachment.localFile?.absolutePath
                        )
                    } else {
                        // Cleared so that a recycled tile does not keep showing the previous
                        // image.
                        attachmentEditableImage.setImageDrawable(null)
                    }
                    // The name is shown only for attachments that are not images.
                    attachmentEditableName.visible(type !is ImageAttachment)
                    // For example, a blank realName on a FileAttachment with fileName "report" and
                    // extension "pdf" gives "report.pdf". With no extension it gives "report".
                    // When realName is blank and the type is not FileAttachment, the text is null.
                    attachmentEditableName.text = attachment.realName?.takeIf { it.isNotBlank() }
                        ?: (type as? FileAttachment)?.let {
                            listOfNotNull(it.fileName, it.fileExtension).joinToString(".")
                        }
                    // The uploading and error flags control the spinner and the retry label
                    // separately, so both can show at once.
                    attachmentEditableProgress.visible(attachment.uploading)
                    attachmentEditableRetry.visible(attachment.error)
                }
            }
        }

        private inner class AddDelegate : AdapterDelegate<List<Any>>() {

            override fun isForViewType(items: List<Any>, position: Int) =
                items[position] is AttachmentAddItem

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AddViewHolder(parent.inflate(R.layout.item_attachment_add))

            override fun onBindViewHolder(
                items: List<Any>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: MutableList<Any>
            ) = (holder as AddViewHolder).bind(items[position] as AttachmentAddItem)
        }

        private inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Set in bind; the add listener reports the field it wraps.
             */
            private lateinit var addItem: AttachmentAddItem

            init {
                view.attachmentAddIcon.loadIcon(IconKeys.Request.ADD_ATTACHMENT)
                // Only the icon reacts to taps, not the rest of the tile.
                view.attachmentAddIcon.setOnClickListener { addAttachmentClickListener(addItem.item) }
            }

            fun bind(addItem: AttachmentAddItem) {
                this.addItem = addItem
            }
        }
    }
}
