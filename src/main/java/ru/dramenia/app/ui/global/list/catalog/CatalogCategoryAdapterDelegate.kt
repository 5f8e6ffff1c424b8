/*
 * Maps Catalog entries of a List<Any> to category rows; the delegate claims and inflates the row,
 * and ViewHolder.bind fills it. The click listener is set once in init and reads the bound item
 * when tapped, so a recycled row reports the catalog it shows now.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_catalog_category.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible

/**
 * Catalog category row (image, name, description) of the catalog and company screens and of the
 * search results. A tap opens the category.
 */
class CatalogCategoryAdapterDelegate(
    private val clickListener: (Catalog) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Catalog

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_catalog_category))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Catalog)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Catalog

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: Catalog) {
            this.item = item
            itemView.apply {
                catalogCategoryName.text = item.name
                catalogCategoryDescription.showTextOrHide(item.description)
                // visible gets true only for a logotype that is neither null nor empty; the block
                // that loads the image is handed to it along with that flag. For example, a null
                // or "" logotype gives false.
                catalogCategoryIcon.visible(!item.logotype.isNullOrEmpty()) {
                    catalogCategoryIcon.loadImage(item.logotype)
                }
            }
        }
    }
}
