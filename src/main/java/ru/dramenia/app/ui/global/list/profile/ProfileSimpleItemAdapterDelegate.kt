/*
 * Binds ProfileSimpleItem entries to item_profile_simple rows. One layout holds both a menu row
 * and a divider, and bind shows exactly one of them. The click listener is attached once to the
 * row part and reads the last bound item.
 */
package ru.dramenia.app.ui.global.list.profile

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_profile_simple.view.*

import ru.dramenia.app.R
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.profile.info.ProfileSimpleItem

/**
 * Profile menu row: icon and caption, or just a divider line for the item with id
 * R.id.label_divider. A tap on a row reports the item.
 */
class ProfileSimpleItemAdapterDelegate(
    private val clickListener: (ProfileSimpleItem) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is ProfileSimpleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_profile_simple))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ProfileSimpleItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: ProfileSimpleItem

        init {
            view.profileItemLayout.setOnClickListener { clickListener(item) }
        }

        fun bind(item: ProfileSimpleItem) {
            this.item = item
            with(itemView) {
                // Dividers are told apart by their id alone, which is compared with the resource
                // id.
                val isDivider = item.id == R.id.label_divider
                profileItemDivider.visible(isDivider)
                profileItemLayout.visible(!isDivider)
                // For a divider, the icon and caption keep whatever the recycled view last held.
                // They stay hidden along with the row part, which is also where the click listener
                // sits.
                if (!isDivider) {
                    profileItemIcon.loadIcon(item.iconKey)
                    profileItemCaption.text = item.caption
                }
            }
        }
    }
}
