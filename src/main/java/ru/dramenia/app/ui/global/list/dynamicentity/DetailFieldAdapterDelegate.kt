/*
 * Shows a read-only dynamic field row with its name, its value and an optional rounded image. It
 * takes only fields with no attachments. The manager asks isForViewType, then onCreateViewHolder
 * inflates item_detail_field, and onBindViewHolder casts the list element and passes it to the
 * holder.
 */
package ru.dramenia.app.ui.global.list.dynamicentity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_detail_field.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.DetailDynamicField
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.visible

class DetailFieldAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // A DetailDynamicField with one or more attachments returns false, so this delegate never
        // creates or binds a row for it.
        return items[position] is DetailDynamicField && (items[position] as DetailDynamicField).attachments.isEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_detail_field))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as DetailDynamicField)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Keeps the last bound field; each bind call overwrites it when the holder is recycled.
         */
        private var item: DetailDynamicField? = null

        fun bind(item: DetailDynamicField) {
            this.item = item
            view.dynamicFieldName.text = item.name
            view.dynamicFieldValue.text = item.value
            // The image view is visible only when the image string is neither null nor empty, and
            // the loader is handed that same string.
            view.requestFieldImage.visible(item.image.isNullOrEmpty().not()) {
                view.requestFieldImage.loadRoundedImage(item.image, placeholder = R.drawable.placeholder_image_round)
            }
        }
    }
}
