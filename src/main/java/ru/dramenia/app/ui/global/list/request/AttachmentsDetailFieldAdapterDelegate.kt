/*
 * Renders a detail dynamic field that has attachments as a titled row holding a horizontal nested
 * list. isForViewType claims only DetailDynamicField items with a non-empty attachments list.
 * onBindViewHolder casts the item and passes it to the holder, which copies the field's
 * attachments into its own inner adapter. That inner adapter sends each attachment to an image or
 * a file delegate, and both forward taps to the clickListener given to this delegate.
 */
package ru.dramenia.app.ui.global.list.request

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.DetailDynamicField
import ru.dramenia.app.extension.inflate

class AttachmentsDetailFieldAdapterDelegate(
    private val clickListener: (Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * A field with an empty attachments list is not claimed here and must be handled by another
     * delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is DetailDynamicField && item.attachments.isNotEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_request_detail_attachments))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        (holder as ViewHolder).bind(items[position] as DetailDynamicField)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: DetailDynamicField? = null

        /**
         * Each holder owns one nested adapter, created lazily when the init block first reads it.
         */
        private val adapter: RequestDetailAttachmentsAdapter by lazy {
            RequestDetailAttachmentsAdapter()
        }

        init {
            view.findViewById<RecyclerView>(R.id.dynamicFieldAttachmentsRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ViewHolder.adapter
            }
        }

        fun bind(item: DetailDynamicField) {
            this.item = item

            itemView.findViewById<TextView>(R.id.dynamicFieldName).text = item.name
            this.adapter.setData(data = item.attachments)
        }

        inner class RequestDetailAttachmentsAdapter : ListDelegationAdapter<List<Any>>() {

            init {
                // Starts with an empty ArrayList so setData can cast items to MutableList and
                // refill it in place.
                items = ArrayList()

                delegatesManager.addDelegate(DetailImageAttachmentAdapterDelegate { clickListener(it) })
                delegatesManager.addDelegate(DetailFileAttachmentAdapterDelegate { clickListener(it) })
            }

            fun setData(data: List<Any>) {
                (items as MutableList).clear()
                (items as MutableList).addAll(data)
                notifyDataSetChanged()
            }
        }
    }
}
