/*
 * Renders date separators in the chat list: any entry that is a java.util.Date is claimed by this
 * delegate, shown in a view inflated from item_chat_date_header, and labelled with the text that
 * asPrettyDateStrig produces for that date.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import java.util.Date
import ru.dramenia.app.R
import ru.dramenia.app.extension.asPrettyDateStrig
import ru.dramenia.app.extension.inflate

class ChatDateHeaderAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * The delegate is chosen only by runtime type, so every Date in the mixed list becomes a
     * header wherever it sits.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Date
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_chat_date_header))
    }

    /**
     * The casts depend on isForViewType having accepted this position, so the item is a Date and
     * the holder was built by onCreateViewHolder.
     */
    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  viewHolder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        (viewHolder as ViewHolder).bind(items[position] as Date)
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: Date? = null

        fun bind(item: Date) {
            this.item = item
            itemView.findViewById<TextView>(R.id.chatDateHeader).apply {
                text = item.asPrettyDateStrig()
            }
        }
    }
}
