/*
 * Maps EmployeeSelectionWrapper entries to employee rows. The delegate claims and inflates the
 * row, and init sets the listeners and the accent checkbox tint once per holder. bind fills the
 * avatar, name, number and checked state from the wrapper. Selection lives in the wrapper's
 * isSelected; the row only mirrors it and reports taps.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.view.View
import android.view.ViewGroup

import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_employee_selection.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Employee
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionWrapper
import ru.dramenia.app.ui.global.selector.CheckBoxSelector

/**
 * Employee to pick for an appointment: avatar, name and number, checked when selected. A tap on
 * the row reports the employee; a tap on an avatar that has an image reports its url.
 */
class EmployeeSelectionAdapterDelegate(
    private val onItemClick: (Employee) -> Unit,
    private val onAvatarClick: (String) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is EmployeeSelectionWrapper

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_employee_selection))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as EmployeeSelectionWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: EmployeeSelectionWrapper

        init {
            view.setOnClickListener { onItemClick(item.employee) }
            view.employeeAvatar.setOnClickListener {
                // let returns Unit, which is non-null, so onItemClick runs only when logotype is
                // null. A tap on an avatar without an image is then reported like a row tap.
                item.employee.logotype?.let(onAvatarClick) ?: onItemClick(item.employee)
            }
            // Tinted once per holder with a CheckBoxSelector built from the accent colour.
            CompoundButtonCompat.setButtonTintList(
                view.employeeCheck,
                CheckBoxSelector(view.context, view.context.getAccentColor())
            )
        }

        fun bind(item: EmployeeSelectionWrapper) {
            this.item = item
            with(itemView) {
                employeeAvatar.loadRoundedImage(
                    item.employee.logotype,
                    null,
                    R.drawable.placeholder_image_round
                )
                employeeName.text = item.employee.appeal
                employeeNumber.showTextOrHide(item.employee.number)
                // isChecked is set from the wrapper on every bind, so a recycled row never keeps
                // the previous employee's check. No listener is set on the checkbox here, so
                // changes come back only through a newly bound wrapper.
                employeeCheck.isChecked = item.isSelected
            }
        }
    }
}
