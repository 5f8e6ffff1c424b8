package ru.dramenia.app.ui.profile.edit

import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityEditingAdapter

/**
 * Each callback reads fragment.presenter when it fires, not when the adapter is built. So the
 * presenter bound later by Moxy is the one that gets used.
 */
internal class FieldsAdapterFactory(private val fragment: ProfileEditFragment): () -> DynamicEntityEditingAdapter  {
    override fun invoke() = DynamicEntityEditingAdapter(
        fragment.requireContext(),
        null,
        onIncrement = { fragment.presenter.onIncreaseClick(it) },
        onDecrement = { fragment.presenter.onDecreaseClick(it) },
        onValueChanged = { field, value -> fragment.presenter.onValueChanged(field, value) },
        onListItemChanged = { dynamicField, item -> fragment.presenter.onSelectorItemChanged(dynamicField, item) },
        onDateSelectionClick = { fragment.presenter.onDateSelectionClick(it) },
        onTimeSelectionClick = { fragment.presenter.onTimeSelectionClick(it) },
        onDateTimeSelectionClick = { fragment.presenter.onDateTimeSelectionClick(it) },
        onAddAttachmentClick = { fragment.presenter.onAddAttachmentClick(it) },
        onRemoveAttachmentClick = { field, attachment -> fragment.presenter.onRemoveAttachmentClick(field, attachment) },
        onRetryAttachmentClick = { field, attachment -> fragment.presenter.onRetryAttachmentClick(field, attachment) },
        onAttachmentClick = { field, attachment -> fragment.presenter.onAttachmentClick(field, attachment) }
    )
}
