package ru.dramenia.app.ui.global.list.field

import java.util.Date

import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.extension.asDateTimeString

/**
 * Delegate for date-and-time fields; the picker opens through selectionClickListener.
 */
class DateTimeDynamicFieldAdapterDelegate(
    selectionClickListener: (DateTimeDynamicField) -> Unit
) : PickerDynamicFieldAdapterDelegate<DateTimeDynamicField>(DateTimeDynamicField::class.java, selectionClickListener, Date::asDateTimeString)
