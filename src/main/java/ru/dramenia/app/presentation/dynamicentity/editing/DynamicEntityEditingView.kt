/*
 * Declares the commands a presenter sends to the dynamic entity editing screen; by default each
 * command is kept in the view state, the latest per method, and replayed when a view attaches.
 */
package ru.dramenia.app.presentation.dynamicentity.editing

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.dynamicfield.DynamicField
import java.util.Date

@StateStrategyType(AddToEndSingleStrategy::class)
interface DynamicEntityEditingView : MvpView {
    fun showTemplate(fields: List<DynamicField<*>>, title: String? = null)
    fun showLoading(progress: Boolean)
    /**
     * The pickers run once and are dropped after delivery, so a recreated view does not reopen
     * them.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDatePicker(selectedDate: Date, callback: (day: Int, month: Int, year: Int) -> Unit)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTimePicker(selectedTime: Date, callback: (hour: Int, minute: Int) -> Unit)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAttachmentPicker()
    fun showError(show: Boolean)
}
