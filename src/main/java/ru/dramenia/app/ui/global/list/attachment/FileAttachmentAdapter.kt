/*
 * Shows file attachments through one delegate that forwards clicks to the constructor's listener
 * and takes the dark-background flag. The item list is created here and fully replaced by setData.
 */
package ru.dramenia.app.ui.global.list.attachment

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ru.dramenia.app.domain.attachment.Attachment

class FileAttachmentAdapter(
    private val attachmentClickListener : (Attachment) -> Unit,
    private val isDarkBackground : Boolean = false
) : ListDelegationAdapter<MutableList<Any>>() {

    var attachmentFileAdapterDelegate : AttachmentFileAdapterDelegate

    init {
        attachmentFileAdapterDelegate = AttachmentFileAdapterDelegate({attachmentClickListener(it)}, isDarkBackground)
        items = ArrayList()
        delegatesManager.addDelegate(attachmentFileAdapterDelegate)
    }

    fun setData(attachments: List<Attachment>) {
        // The !! cannot fail because init assigns an ArrayList; setData clears and refills the
        // list, then redraws every row.
        items!!.clear()
        items!!.addAll(attachments)
        notifyDataSetChanged()
    }
}
