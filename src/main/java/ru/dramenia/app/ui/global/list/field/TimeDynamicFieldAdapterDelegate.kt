package ru.dramenia.app.ui.global.list.field

import java.util.Date

import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.asTimeString

/**
 * Delegate for time fields; the picker opens through selectionClickListener.
 */
class TimeDynamicFieldAdapterDelegate(
    selectionClickListener: (TimeDynamicField) -> Unit
) : PickerDynamicFieldAdapterDelegate<TimeDynamicField>(TimeDynamicField::class.java, selectionClickListener, Date::asTimeString)
