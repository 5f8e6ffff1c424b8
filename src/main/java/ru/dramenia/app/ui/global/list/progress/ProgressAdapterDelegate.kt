/*
 * Shows a loading row in a delegated list. Any ProgressItem in the items matches this delegate,
 * which inflates a progress layout and tints its spinner with the accent color once per holder.
 * Binding does nothing because the row carries no data.
 */
package ru.dramenia.app.ui.global.list.progress

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate

class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is ProgressItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_progress))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        /** no bind **/
    }

    private inner class ViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        init {
            // SRC_IN keeps the spinner drawable's shape and replaces its color with the accent
            // color, so recycled holders stay tinted without rebinding.
            view.findViewById<ProgressBar>(R.id.progressBar)
                .indeterminateDrawable
                .setColorFilter(view.context.getAccentColor(), PorterDuff.Mode.SRC_IN)
        }
    }
}
