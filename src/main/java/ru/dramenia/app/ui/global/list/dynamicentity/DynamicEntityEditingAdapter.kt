/*
 * Builds an editable list of dynamic fields, with an optional trailing done button. Row types go
 * to delegates: one group delegate gets every field callback, and a done-button delegate is added
 * only when a done handler is supplied. Callers fill the list through setData, which replaces its
 * contents. User actions leave through the constructor lambdas, never through the adapter's own
 * state.
 */
package ru.dramenia.app.ui.global.list.dynamicentity

import android.content.Context
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.ui.global.list.field.DoneButtonAdapterDelegate
import ru.dramenia.app.ui.global.list.field.DoneButtonItem
import ru.dramenia.app.ui.global.list.field.GroupDynamicFieldAdapterDelegate

/**
 * addDoneButton works as both a flag and a click handler: when it is null, there is no done
 * delegate and no done row.
 */
class DynamicEntityEditingAdapter(

    private val context: Context,
    private val addDoneButton: (() -> Unit)? = null,
    private val increaseClickListener: (IntStepperDynamicField) -> Unit,
    private val decreaseClickListener: (IntStepperDynamicField) -> Unit,
    private val valueChangedListener: (DynamicField<*>, Any) -> Unit,
    private val selectorItemChangedListener: (SelectorDynamicField, String) -> Unit,
    private val dateSelectionClickListener: (DateDynamicField) -> Unit,
    private val timeSelectionClickListener: (TimeDynamicField) -> Unit,
    private val dateTimeSelectionClickListener: (DateTimeDynamicField) -> Unit,
    private val addAttachmentClickListener: (AttachmentsDynamicField) -> Unit,
    private val removeAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
    private val retryAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
    private val attachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit

) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        // ListDelegationAdapter starts without a list. setData clears and appends in place, so a
        // list must exist before the first call.
        items = ArrayList()
        delegatesManager.addDelegate(
            GroupDynamicFieldAdapterDelegate(
                increaseClickListener,
                decreaseClickListener,
                valueChangedListener,
                selectorItemChangedListener,
                dateSelectionClickListener,
                timeSelectionClickListener,
                dateTimeSelectionClickListener,
                addAttachmentClickListener,
                removeAttachmentClickListener,
                retryAttachmentClickListener,
                attachmentClickListener
            )
        )
        // This delegate and the DoneButtonItem added in setData are guarded by the same null
        // check, so a done row never appears without a delegate to render it.
        addDoneButton?.let { delegatesManager.addDelegate(DoneButtonAdapterDelegate(it)) }
    }

    fun setData(data: List<Any>) {
        // The list is rebuilt from scratch each time, so an earlier DoneButtonItem is removed
        // rather than duplicated.
        items.clear()
        items.addAll(data)
        // For example, three fields with a done handler give four items, and the last one is the
        // button labelled with the "button_done" config string.
        addDoneButton?.let { items.add(DoneButtonItem(context.getConfigString("button_done"))) }
        // This is a full refresh with no diffing, so every visible row is rebound even if only one
        // field changed.
        notifyDataSetChanged()
    }
}
