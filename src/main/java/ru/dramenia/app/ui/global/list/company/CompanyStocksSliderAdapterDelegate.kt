/*
 * Shows each CompanyNewsWrapper in an outer list as a row holding a horizontal nested RecyclerView
 * of its News items. Each ViewHolder owns its own inner adapter, which renders every news item
 * through CompanyStockAdapterDelegate and passes along the ad block id, the click listener and the
 * ad loader factory. The nested list's scroll position moves between holders through one
 * delegate-level state field. It is saved when a holder is recycled or saveState is called, and it
 * is restored and cleared on the next bind, whichever holder that is.
 */
package ru.dramenia.app.ui.global.list.company

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import kotlinx.android.synthetic.main.item_company_stocks_slider.view.*
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.CompanyNewsWrapper

class CompanyStocksSliderAdapterDelegate(
    private val blockIdNewsNative: String?,
    private val clickListener: (News) -> Unit,
    val scrollToEndListener: () -> Unit = {},
    private val nativeAds: (String) -> NativeAdLoader
) : AdapterDelegate<List<Any>>() {

    // Only one pending scroll state is kept for all holders, so a second save before a bind
    // overwrites the first.
    private var state: Parcelable? = null

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is CompanyNewsWrapper

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_stocks_slider))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (viewHolder as ViewHolder).bind(items[position] as CompanyNewsWrapper)

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as ViewHolder
        // The nested list's position is captured before super so that the next bind can restore
        // it.
        state = holder.layoutManager?.onSaveInstanceState()
        super.onViewRecycled(viewHolder)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var items: List<News>
        /**
         * The init block below reads this property, so the lazy adapter is built when the holder
         * is constructed.
         */
        private val adapter: CompanyStocksSliderAdapter by lazy {
            CompanyStocksSliderAdapter()
        }

        val layoutManager: RecyclerView.LayoutManager?
            get() = itemView.recyclerView.layoutManager

        fun bind(wrapper: CompanyNewsWrapper) {
            // The state is nulled right after restoring so it is applied only once and not to
            // later binds.
            if (state != null) {
                layoutManager?.onRestoreInstanceState(state)
                state = null
            }

            itemView.actions.text = itemView.context.getConfigString("segment_news_second")

            itemView.companies.text = itemView.context.getConfigString("label_companies_title")

            // An empty wrapper hides the nested list entirely.
            if (wrapper.items.isNotEmpty()) {
                itemView.recyclerView.visible(true)
            } else {
                itemView.recyclerView.visible(false)
            }

            // The actions label needs both items and a non-empty config string, while the
            // companies label below depends only on its own text.
            if (wrapper.items.isNotEmpty()) {
                if (itemView.actions.text != "") {
                    itemView.actions.visible(true)
                } else {
                    itemView.actions.visible(false)
                }
            } else {
                itemView.actions.visible(false)
            }

            if (itemView.companies.text == "") {
                itemView.companies.visible(false)
            } else {
                itemView.companies.visible(true)
            }

            // setData copies the items into the inner adapter's own list, so later changes to
            // wrapper.items are not seen until the next bind.
            items = wrapper.items
            adapter.setData(items)
        }

        /**
         * This captures the position outside of recycling, for callers that need to keep it at
         * other times.
         */
        fun saveState() {
            state = layoutManager?.onSaveInstanceState()
        }

        init {
            with(itemView.recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ViewHolder.adapter
                isNestedScrollingEnabled = false
            }
        }
    }

    private inner class CompanyStocksSliderAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()

            delegatesManager.addDelegate(CompanyStockAdapterDelegate(blockIdNewsNative, clickListener, nativeAds))
        }

        /**
         * The backing list is created in init and reused, and clear plus addAll replaces its whole
         * contents before a full refresh.
         */
        fun setData(data: List<News>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
            super.onBindViewHolder(holder, position, payloads)

            // After normal binding, the position, item count and page size go to isOverCome, which
            // decides when scrollToEndListener runs to request more data.
            position.isOverCome(itemCount, Pages.News.PAGE_SIZE) { scrollToEndListener() }
        }
    }
}
