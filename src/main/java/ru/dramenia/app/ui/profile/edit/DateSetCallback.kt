/*
 * Adapts the date picker's date-set listener to a Kotlin lambda, passing the year, month and day
 * through unchanged.
 */
package ru.dramenia.app.ui.profile.edit

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

internal class DateSetCallback(private val callback: (year: Int, month: Int, dayOfMonth: Int) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
        = callback.invoke(year, monthOfYear, dayOfMonth)
}
