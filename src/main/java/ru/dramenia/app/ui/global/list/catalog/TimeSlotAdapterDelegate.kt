/*
 * Maps TimeSlot entries to single-cell rows. The delegate claims and inflates item_time_slot, and
 * init styles the time view once per holder with accent-coloured background and text selectors and
 * wires its tap. bind only sets the text. The tap listener sits on timeSlotTime rather than on the
 * whole row, and it reads the bound slot when clicked.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_time_slot.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.selector.TimeSlotLayoutSelector
import ru.dramenia.app.ui.global.selector.TimeSlotTextSelector

/**
 * Bookable time slot cell: the start time in an accent outline (filled with the accent colour
 * when selected). A tap reports the slot; the screen asks to confirm the booking.
 */
class TimeSlotAdapterDelegate(
    private val clickListener: (TimeSlot) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TimeSlot

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_time_slot))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as TimeSlot)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: TimeSlot

        init {
            view.timeSlotTime.apply {
                val accentColor = context.getAccentColor()
                background = TimeSlotLayoutSelector(context, accentColor)
                setTextColor(TimeSlotTextSelector(context, accentColor))
                setOnClickListener { clickListener(item) }
            }
        }

        fun bind(item: TimeSlot) {
            this.item = item
            // A slot with no dateTime sets null text, which empties the cell instead of keeping
            // the previous slot's time.
            itemView.timeSlotTime.text = item.dateTime?.asTimeString()
        }
    }
}
