/*
 * Renders CompanySelectionWrapper items as item_branch_selection rows with a radio button. bind
 * copies the wrapped company's name and address onto the row, and the wrapper's isSelected flag
 * onto the radio. The tap listener and the radio tint are set once, when the holder is built.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_branch_selection.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.ui.global.selector.BranchSelector

/**
 * Branch to check in at: name and address with a radio button in the accent colour on the chosen
 * branch. A tap reports the branch; the screen then sends the new selection.
 */
class BranchSelectionAdapterDelegate(
    private val clickListener: (Company) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CompanySelectionWrapper

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_branch_selection))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as CompanySelectionWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: CompanySelectionWrapper

        init {
            view.setOnClickListener { clickListener(item.company) }
            // setButtonTintList takes a ColorStateList. The BranchSelector is built only from the
            // context and the accent colour, not from any item, so one tint per holder lasts
            // across rebinds.
            CompoundButtonCompat.setButtonTintList(
                view.branchSelectionRadio,
                BranchSelector(view.context, view.context.getAccentColor())
            )
        }

        fun bind(item: CompanySelectionWrapper) {
            this.item = item
            with(itemView) {
                branchSelectionName.text = item.company.name
                branchSelectionAddress.showTextOrHide(item.company.address)
                // This is set on every bind because a recycled holder keeps the previous row's
                // check. The mark follows isSelected alone, so it moves only when the list is
                // rebound with a new selection.
                branchSelectionRadio.isChecked = item.isSelected
            }
        }
    }
}
