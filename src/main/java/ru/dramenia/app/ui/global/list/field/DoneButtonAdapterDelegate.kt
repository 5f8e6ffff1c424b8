/*
 * Shows a DoneButtonItem as a button in a mixed RecyclerView list. On each bind the delegate
 * counts the GroupDynamicField entries in the whole list and passes that count to the holder. The
 * holder gives the button the accent color and the item's text, and sends clicks to the callback.
 * It also trims the top padding of the button's layout when there is more than one group.
 */
package ru.dramenia.app.ui.global.list.field

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate

/**
 * The callback takes no arguments, so a click does not say which item was tapped.
 */
class DoneButtonAdapterDelegate(private val onDoneClickListener: () -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is DoneButtonItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_done_button))

    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        // The whole list is scanned on each bind. For example, two groups give 2, which removes
        // the top padding; zero or one group keeps it.
        val groupsCount = items.count { it is GroupDynamicField }
        (holder as ViewHolder).bind(items[position] as DoneButtonItem, groupsCount)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DoneButtonItem, groupsCount: Int) {
            val hasMultipleGroups = groupsCount > 1
            (view.findViewById(R.id.editDone) as MaterialButton).apply {
                backgroundTintList = ColorStateList.valueOf(context.getAccentColor())
                setOnClickListener { onDoneClickListener() }
                text = item.text
                // Only the top padding is set to 0; the left, right and bottom values are kept as
                // they are.
                if (hasMultipleGroups) (view.findViewById(R.id.editDoneLayout) as FrameLayout).run {
                    //drop the top padding when there are several groups
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
            }
        }
    }
}
