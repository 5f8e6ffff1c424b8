/*
 * Binds each Demo in a mixed list to a grid cell. The three listeners and the delete icon are set
 * once per holder in init, and they act on the Demo that bind last stored. bind only writes the
 * name and starts loading the placeholder image, passing BindIconPlaceholder the cell and the
 * Demo.
 */
package ru.dramenia.app.ui.global.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_demo_app.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader

/**
 * Делегат списка приложений
 *
 * App of the app switcher grid: icon and name with a delete button. A tap opens the app, a long
 * tap restarts into it, and the cross reports it for deletion.
 */
class DefaultAppsDelegate(
    private val onDeleteApp: (Demo) -> Unit,
    private val onItemClick: (Demo) -> Unit,
    private val onLongClick: (Demo) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Demo

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_demo_app))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Demo)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stored by bind. All three handlers read it when they fire, so a recycled cell reports
         * the Demo it now shows.
         */
        private lateinit var item: Demo

        init {
            view.setOnClickListener { onItemClick(item) }
            view.setOnLongClickListener {
                onLongClick(item)
                // Returning true consumes the long press, so the ordinary click does not also fire
                // after it.
                true
            }
            view.deleteApp.setOnClickListener { onDeleteApp(item) }
            // Loaded once per holder, because the cross is the same for every app.
            view.deleteApp.loadIcon(IconKeys.File.REMOVE)
        }

        fun bind(item: Demo) {
            this.item = item
            with(itemView) {
                nameApp.text = item.name
                // The icon loads over the placeholder image once that is ready.
                IconLoader.loadBitmapResource(
                    context,
                    IconKeys.Common.PLACEHOLDER_IMAGE,
                    BindIconPlaceholder(this, item)
                )
            }
        }
    }
}
