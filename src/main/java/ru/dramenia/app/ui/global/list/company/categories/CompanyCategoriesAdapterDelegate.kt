/*
 * Binds CompanyCategoryWrapper items into item_company_category tiles. onBindViewHolder unwraps
 * the category before bind, so the holder keeps and reports the CompanyCategory alone, never the
 * wrapper.
 */
package ru.dramenia.app.ui.global.list.company.categories

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_category.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyCategory
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.presentation.company.categories.CompanyCategoryWrapper

/**
 * Category tile of the company categories grid: the category's image (its logotype, else its
 * icon) above its name. A tap reports the category.
 */
class CompanyCategoriesAdapterDelegate(
    private val clickListener: (CompanyCategory) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Matches the wrapper, not a bare CompanyCategory.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyCategoryWrapper

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_category))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind((items[position] as CompanyCategoryWrapper).category)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: CompanyCategory

        init {
            // Reads item when tapped, so a recycled tile reports the category from its latest
            // bind.
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: CompanyCategory) {
            this.item = item
            itemView.apply {
                categoryName.text = item.name
                // A null or empty logotype falls back to the icon key. For example, a null
                // logotype with an icon set gives loadIcon(icon). Either branch starts a new load
                // into categoryIcon on every bind.
                if (item.logotype.isNullOrEmpty()) categoryIcon.loadIcon(item.icon)
                else categoryIcon.loadImage(item.logotype)
            }
        }
    }
}
