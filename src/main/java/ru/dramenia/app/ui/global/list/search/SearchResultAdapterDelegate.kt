/*
 * Binds SearchResult entries to item_search_result blocks, each holding two nested RecyclerViews.
 * Every holder owns its own pair of ItemsAdapter instances, built with delegates whose lambdas
 * read the holder's item at click time. Clicks inside a reused block therefore always carry the
 * company currently bound. bind swaps the contents of both nested lists and hides any list that is
 * empty.
 */
package ru.dramenia.app.ui.global.list.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.item_search_result.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.catalog.CatalogCategoryAdapterDelegate

/**
 * Global search result of one company: its header, then the matching catalog categories and a
 * horizontal list of the matching products. Every click reports the company along with what was
 * clicked.
 */
class SearchResultAdapterDelegate(
    private val itemClickListener: (Company) -> Unit,
    private val categoryClickListener: (Company, Catalog) -> Unit,
    private val productClickListener: (Company, Product) -> Unit,
    private val addProductClickListener: (Company, Product) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is SearchResult

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_search_result))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as SearchResult)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: SearchResult

        /**
         * Created with the holder, before any bind, so the lambda must not touch item until a
         * click.
         */
        private val categoriesAdapter = ItemsAdapter(
            CatalogCategoryAdapterDelegate { categoryClickListener(item.company, it) }
        )
        private val productsAdapter = ItemsAdapter(
            SearchResultProductAdapterDelegate(
                { productClickListener(item.company, it) },
                { addProductClickListener(item.company, it) }
            )
        )

        /**
         * Layout managers and adapters are attached once; bind only changes the data. Categories
         * stack vertically, while products scroll sideways.
         */
        init {
            view.searchResultCompanyLayout.setOnClickListener { itemClickListener(item.company) }
            view.searchResultCategories.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = categoriesAdapter
                isNestedScrollingEnabled = false
            }
            view.searchResultProducts.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = productsAdapter
                isNestedScrollingEnabled = false
            }
        }

        fun bind(item: SearchResult) {
            this.item = item
            itemView.apply {
                companyName.text = item.company.name
                companyLogo.loadRoundedImage(item.company.logotype, null, R.drawable.placeholder_image_round)
                searchResultCategories.visible(item.categories.isNotEmpty())
                // Data is set even when the list is hidden, so a reused holder never keeps the
                // previous company's categories.
                categoriesAdapter.setData(item.categories)
                searchResultProducts.visible(item.products.isNotEmpty())
                productsAdapter.setData(item.products)
            }
        }
    }

    /**
     * Nested list of one result, with a single delegate.
     */
    private class ItemsAdapter(delegate: AdapterDelegate<List<Any>>) :
        ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Starts with an empty mutable list so that setData can fill it in place; the single
         * delegate serves every position.
         */
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(delegate)
        }

        fun setData(data: List<Any>) {
            // Replaces the whole content: the list is cleared, refilled with the new elements and
            // redrawn in full, with no diffing.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
