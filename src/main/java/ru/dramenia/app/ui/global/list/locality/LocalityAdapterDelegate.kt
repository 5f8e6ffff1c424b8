/*
 * Binds LocalityWrapper entries of a mixed list to item_locality rows. The delegate manager asks
 * isForViewType, inflates a ViewHolder once and then calls bind on every reuse. The holder keeps
 * the last bound wrapper, so the click listener set in init always reports the locality shown now.
 */
package ru.dramenia.app.ui.global.list.locality

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_locality.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.locality.LocalityWrapper
import ru.dramenia.app.ui.global.IconKeys

/**
 * Locality to pick: name and area (or address), with a location mark on the one nearest to the
 * user. A tap reports the locality.
 */
class LocalityAdapterDelegate(
    private val clickListener: (Locality) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Only wrappers are claimed, so onBindViewHolder can cast without checking.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is LocalityWrapper

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_locality))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as LocalityWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set by bind and read by the tap listener, so bind must run before the first tap.
         */
        private lateinit var item: LocalityWrapper

        init {
            view.setOnClickListener { clickListener(item.locality) }
            // The icon is the same for every row, so it is loaded once per holder; bind only
            // toggles its visibility.
            view.localityNearest.loadIcon(IconKeys.Contacts.LOCATION)
        }

        fun bind(item: LocalityWrapper) {
            this.item = item
            with(itemView) {
                localityName.text = item.locality.name
                // The area is used when present; the address is used only when area is null.
                localityArea.showTextOrHide(item.locality.area ?: item.locality.address)
                localityNearest.visible(item.isNearest)
            }
        }
    }
}
