package ru.dramenia.app.ui.global.list.field

import java.util.Date

import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.extension.asDateString

/**
 * Delegate for date fields; the picker opens through selectionClickListener.
 */
class DateDynamicFieldAdapterDelegate(
    selectionClickListener: (DateDynamicField) -> Unit
) : PickerDynamicFieldAdapterDelegate<DateDynamicField>(DateDynamicField::class.java, selectionClickListener, Date::asDateString)
