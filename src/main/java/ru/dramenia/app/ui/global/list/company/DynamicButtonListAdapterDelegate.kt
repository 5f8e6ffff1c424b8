/*
 * Binds DynamicButton items into item_dynamic_button rows: bind loads the button's icon by its
 * iconKey and sets its title. The tap listener is attached once per holder and passes on the bound
 * button itself.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_dynamic_button.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon

/**
 * Dynamic button shown as a list row (the "+" sheet): icon and title. A tap reports the button,
 * whose action the screen's DynamicButtonClickDelegate performs.
 */
class DynamicButtonListAdapterDelegate(
    private val clickListener: (DynamicButton) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Any DynamicButton matches. That includes rating buttons, since a DynamicRatingButton is
     * passed where a DynamicButton is expected.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is DynamicButton

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_dynamic_button))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as DynamicButton)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: DynamicButton

        init {
            // Reads item when tapped, so a recycled holder reports the button from its latest
            // bind.
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: DynamicButton) {
            this.item = item
            with(itemView) {
                // Both the icon and the title are rewritten on every bind.
                dynamicButtonIcon.loadIcon(item.iconKey)
                dynamicButtonTitle.text = item.title
            }
        }
    }
}
