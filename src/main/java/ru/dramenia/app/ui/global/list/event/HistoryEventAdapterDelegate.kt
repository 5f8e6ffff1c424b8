/*
 * Shows HistoryEvent entries in a RecyclerView whose adapter holds a mixed List<Any>.
 * isForViewType claims only positions holding a HistoryEvent, onCreateViewHolder inflates the
 * event row, and onBindViewHolder passes the event to the holder, which fills in the title, icon,
 * text and formatted date. Payloads are ignored, so every update rebinds all four views.
 */
package ru.dramenia.app.ui.global.list.event

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_history_event.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon

class HistoryEventAdapterDelegate :
    AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is HistoryEvent
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_history_event))


    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isForViewType having matched this position to a HistoryEvent, and
        // on this delegate having created the holder.
        val holder = viewHolder as ViewHolder
        val item = items[position] as HistoryEvent

        holder.bind(item)
    }

    private inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private var item: HistoryEvent? = null

        fun bind(item: HistoryEvent) {
            this.item = item
            with(itemView) {
                historyEventTitle.text = item.name
                historyEventImage.loadIcon(item.iconKey)
                historyEventText.text = item.text
                historyEventDate.text = item.date.asDateString()
            }
        }
    }
}
