/*
 * Shows each GroupDynamicField as a block with an optional title and a nested list of its fields.
 * Each holder owns its own inner adapter, which init attaches to the inner RecyclerView once. Each
 * bind replaces that adapter's contents with the group's fields. Title visibility and padding
 * depend on the position and on the size of the whole outer list, so the first and last blocks get
 * different spacing.
 */
package ru.dramenia.app.ui.global.list.field.detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.dynamicentity.DetailFieldAdapterDelegate
import ru.dramenia.app.ui.global.list.request.AttachmentsDetailFieldAdapterDelegate

/**
 * Класс для описания делегата адаптера списка кастомных полей
 */
class DetailGroupFieldAdapterDelegate(
    private val attachmentClickListener: (attachment: Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is GroupDynamicField

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.layout_dynamic_field_group))

    /**
     * Passes the size of the whole outer list as groupsCount, not a count of groups only.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as GroupDynamicField, position, items.size)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * One inner adapter per holder, reused on every bind.
         */
        val adapter = DynamicEntityDetailAdapter()

        init {
            view.findViewById<RecyclerView>(R.id.recyclerView).run {
                layoutManager = LinearLayoutManager(context)
                // Qualified because inside run the bare name adapter refers to the RecyclerView's
                // own property.
                adapter = this@ViewHolder.adapter
                hasFixedSize()
            }
        }

        fun bind(
            item: GroupDynamicField,
            position: Int,
            groupsCount: Int
        ) = view.run {
            // The title shows only for a named group when the outer list has more than one item; a
            // named group alone in the list gets no title.
            val groupNameVisible = item.name != null && groupsCount > 1
            findViewById<TextView>(R.id.groupName).visible(groupNameVisible)
            if (groupNameVisible) {
                findViewById<TextView>(R.id.groupName).let {
                    // With 3 items, position 0 gets default_padding above its title and position 2
                    // gets zero bottom padding on its fields layout.
                    if (position == 0) {
                        it.setPadding(
                            it.paddingLeft,
                            it.resources.getDimensionPixelOffset(R.dimen.default_padding),
                            it.paddingRight,
                            it.paddingBottom
                        )
                    }
                    it.text = item.name
                    if (position == groupsCount - 1) {
                        findViewById<FrameLayout>(R.id.dynamicFieldsLayout).apply {
                            setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                0
                            )
                        }
                    }
                }
            } else {
                // Without a title, the fields layout loses its top and bottom padding.
                findViewById<FrameLayout>(R.id.dynamicFieldsLayout).apply {
                    setPadding(
                        paddingLeft,
                        0,
                        paddingRight,
                        0
                    )
                }
            }

            adapter.setData(item.fields)
        }

        /**
         * Declared inner so its delegates can use the outer delegate's attachmentClickListener.
         */
        inner class DynamicEntityDetailAdapter : ListDelegationAdapter<MutableList<Any>>() {

            init {
                // Starts with an empty mutable list so setData can clear and refill it in place.
                items = mutableListOf()

                delegatesManager.run {
                    addDelegate(DetailFieldAdapterDelegate())
                    addDelegate(AttachmentsDetailFieldAdapterDelegate(attachmentClickListener))
                }
            }

            /**
             * Replaces the contents of the same list and redraws all rows; an empty data list
             * leaves the inner list empty.
             */
            fun setData(data: List<Any>) {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }
}
