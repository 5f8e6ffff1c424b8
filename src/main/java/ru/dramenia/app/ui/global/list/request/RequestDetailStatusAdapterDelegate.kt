/*
 * Renders a RequestDetailStatus as a row with a status label and a value. The value text is tinted
 * with the accent color once, when the holder is created. Each bind sets the label from the config
 * string under "label_status" and the value from the item.
 */
package ru.dramenia.app.ui.global.list.request

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.presentation.request.detail.RequestDetailStatus

class RequestDetailStatusAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is RequestDetailStatus

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_request_detail_status))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        (holder as ViewHolder).bind(items[position] as RequestDetailStatus)
    }

    private inner class ViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        private var item: RequestDetailStatus? = null

        init {
            // The color set here persists across rebinds because bind changes only the text.
            view.findViewById<TextView>(R.id.requestStatus).run {
                setTextColor(view.context.getAccentColor())
            }
        }

        fun bind(item: RequestDetailStatus) {
            this.item = item

            itemView.run {
                // The label is read from config at every bind rather than from a layout resource.
                findViewById<TextView>(R.id.status).text = context.getConfigString("label_status")
                findViewById<TextView>(R.id.requestStatus).text = item.value
            }
        }
    }
}
