/*
 * Binds DynamicButton items into item_button_action views, with the icon loaded by iconKey above
 * the title. A tap listener, set once per holder, reports the bound button.
 */
package ru.dramenia.app.ui.global.list.company.buttons

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_button_action.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon

/**
 * Dynamic button of the company detail header (its fallback delegate), and of the buttons strip of
 * the companies cells and company categories screens: icon above title. A tap reports the button.
 */
class CompanyButtonActionAdapterDelegate(
    private val clickListener: (DynamicButton) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Accepts every DynamicButton, rating buttons included. As a manager's fallback delegate, it
     * gets only the items no registered delegate claims. A rating button therefore goes to
     * CompanyButtonRatingAdapterDelegate when that delegate is registered.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is DynamicButton

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_button_action))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as DynamicButton)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: DynamicButton

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: DynamicButton) {
            this.item = item
            itemView.apply {
                // Holders are reused only within their own view type. The icon and value state
                // that the rating delegate sets on this shared layout therefore never reach these
                // rows.
                buttonActionIcon.loadIcon(item.iconKey)
                buttonActionTitle.text = item.title
            }
        }
    }
}
