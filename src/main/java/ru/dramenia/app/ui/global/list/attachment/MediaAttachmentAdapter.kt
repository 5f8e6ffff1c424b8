/*
 * Shows image and video attachments through two delegates that share one click listener. The list
 * starts empty and setData replaces it wholesale.
 */
package ru.dramenia.app.ui.global.list.attachment

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ru.dramenia.app.domain.attachment.Attachment

class MediaAttachmentAdapter() : ListDelegationAdapter<MutableList<Any>>() {

    /**
     * Mutable so callers can set it after construction; the delegates get lambdas that read this
     * property on each click, so a later assignment still takes effect.
     */
    var attachmentClickListener : (Attachment) -> Unit = {}

    init {
        items = ArrayList()

        delegatesManager
            .addDelegate(
                AttachmentImageAdapterDelegate(
                    {attachmentClickListener(it)}
                )
            )
            .addDelegate(
                AttachmentVideoAdapterDelegate {attachmentClickListener(it)}
            )
    }

    fun setData(attachments: List<Attachment>) {
        items!!.clear()
        items!!.addAll(attachments)
        notifyDataSetChanged()
    }
}
