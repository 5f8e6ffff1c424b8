/*
 * Binds DynamicRatingButton items into the same item_button_action layout the action button uses,
 * swapping its icon for a numeric value. The swap happens once per holder, in init. bind then
 * writes only the formatted value, its colour and the title.
 */
package ru.dramenia.app.ui.global.list.company.buttons

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_button_action.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRatingButton
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.setPositiveOrNegativeColor
import ru.dramenia.app.extension.visible

/**
 * Rating button of the company detail header: the company's average rating, coloured by its
 * value, above the title. A tap reports the button.
 */
class CompanyButtonRatingAdapterDelegate(
    private val clickListener: (DynamicButton) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Only DynamicRatingButton matches, a narrower type than the one
     * CompanyButtonActionAdapterDelegate accepts.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is DynamicRatingButton

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_button_action))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as DynamicRatingButton)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: DynamicRatingButton

        init {
            view.setOnClickListener { clickListener(item) }
            // Done only once because RecyclerView reuses a holder only for the same view type, so
            // these rows always come from this delegate.
            view.buttonActionIcon.visible(false)
            view.buttonActionValue.visible(true)
        }

        fun bind(item: DynamicRatingButton) {
            this.item = item
            itemView.apply {
                // One decimal in the default locale: a value of 3.96 shows as "4.0", or with a
                // comma in locales that use one.
                buttonActionValue.text = "%.1f".format(item.value)
                buttonActionValue.setPositiveOrNegativeColor(item.value)
                buttonActionTitle.text = item.title
            }
        }
    }
}
