/*
 * Builds the DynamicEntityEditingAdapter for the profile edit fragment. It routes every field
 * interaction straight to the fragment's presenter: step buttons, value edits, selector items,
 * date and time pickers, and attachment add, remove, retry and click.
 */
package ru.dramenia.app.ui.profile.edit

import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityEditingAdapter

internal class FieldsAdapterFactory(private val fragment: ProfileEditFragment): () -> DynamicEntityEditingAdapter  {
    /**
     * Used as a no-argument function, and each call creates a new adapter. requireContext throws
     * if the fragment is not attached. Each listener reads fragment.presenter when its event
     * fires, not when the adapter is built.
     */
    override fun invoke() = DynamicEntityEditingAdapter(
        fragment.requireContext(),
        null,
        increaseClickListener = { fragment.presenter.onIncreaseClick(it) },
        decreaseClickListener = { fragment.presenter.onDecreaseClick(it) },
        valueChangedListener = { field, value -> fragment.presenter.onValueChanged(field, value) },
        selectorItemChangedListener = { dynamicField, item -> fragment.presenter.onSelectorItemChanged(dynamicField, item) },
        dateSelectionClickListener = { fragment.presenter.onDateSelectionClick(it) },
        timeSelectionClickListener = { fragment.presenter.onTimeSelectionClick(it) },
        dateTimeSelectionClickListener = { fragment.presenter.onDateTimeSelectionClick(it) },
        addAttachmentClickListener = { fragment.presenter.onAddAttachmentClick(it) },
        removeAttachmentClickListener = { field, attachment -> fragment.presenter.onRemoveAttachmentClick(field, attachment) },
        retryAttachmentClickListener = { field, attachment -> fragment.presenter.onRetryAttachmentClick(field, attachment) },
        attachmentClickListener = { field, attachment -> fragment.presenter.onAttachmentClick(field, attachment) }
    )
}
