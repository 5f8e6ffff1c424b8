/*
 * Draws the footer that closes one company's part of the basket, with a horizontal list of
 * recommended products nested inside it. Each holder owns a RecommendationsAdapter, built once
 * with lambdas that add the company id of the footer bound at the time of the call. A recycled
 * footer therefore sends product taps, pay taps and shown events to the right company. bind fills
 * the messages, the total and the button state, then replaces the nested list's data.
 */
package ru.dramenia.app.ui.global.list.basket

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.item_basket_company_footer.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.BasketCompanyFooter
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

/**
 * Footer of one company's basket: its messages, total and make-order button (enabled for a valid
 * basket), then the products recommended with it. Product callbacks get the company id too.
 */
class BasketCompanyFooterAdapterDelegate(
    private val onMakeOrderClick: (BasketCompanyFooter) -> Unit,
    private val onClickProduct: (Product, companyId: Long) -> Unit,
    private val onPayClick: (Product, companyId: Long) -> Unit,
    private val onShown: (Product, companyId: Long) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is BasketCompanyFooter

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_basket_company_footer))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as BasketCompanyFooter)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: BasketCompanyFooter

        /**
         * The lambdas read item when a product calls them, not when the adapter is made. That is
         * why the lateinit item can appear here before bind has run.
         */
        private val recommendationsAdapter = RecommendationsAdapter(
            recommendationsAdapterDelegate(
                { onClickProduct(it, item.companyId) },
                { onPayClick(it, item.companyId) },
                { onShown(it, item.companyId) }
            )
        )

        init {
            view.basketFooterMakeOrder.apply {
                text = context.getConfigString("button_make_order")
                // The background takes the accent color once per holder, since it is the same for
                // every footer.
                background = ButtonAccentRoundBackground(context, context.getAccentColor())
                setOnClickListener { onMakeOrderClick(item) }
            }
            view.basketFooterRecommendationsTitle.text =
                view.context.getConfigString("catalog_recommendations")
            view.basketFooterRecommendations.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = recommendationsAdapter
                // Nested scrolling is off for the inner list, so its horizontal scrolls are not
                // sent to the scrolling parent as nested scroll events.
                isNestedScrollingEnabled = false
            }
        }

        fun bind(item: BasketCompanyFooter) {
            this.item = item
            with(itemView) {
                basketFooterProblem.showTextOrHide(item.problem)
                basketFooterWarning.showTextOrHide(item.warning)
                basketFooterInfo.showTextOrHide(item.info)
                basketFooterTotal.text = item.total.toPriceString()

                basketFooterMakeOrder.isEnabled = item.isValid
                basketFooterMakeOrder.alpha = if (item.isValid) 1f else 0.5f

                // A null list counts as empty, so neither the title nor the list is shown.
                val recommendations = item.recommendItems.orEmpty()
                // The title also needs text. If the configured string is empty, the title stays
                // hidden even when there are products.
                basketFooterRecommendationsTitle.visible(
                    recommendations.isNotEmpty() && basketFooterRecommendationsTitle.text.isNotEmpty()
                )
                basketFooterRecommendations.visible(recommendations.isNotEmpty())
                // Runs on every bind, even with an empty list, so a recycled footer never shows
                // the previous company's products.
                recommendationsAdapter.setData(recommendations)
            }
        }
    }

    /**
     * Recommended products of one footer.
     */
    private class RecommendationsAdapter(delegate: recommendationsAdapterDelegate) :
        ListDelegationAdapter<MutableList<Any>>() {

        init {
            // The adapter keeps one mutable list, and setData refills it in place, so the
            // delegates always see the same list object.
            items = mutableListOf()
            delegatesManager.addDelegate(delegate)
        }

        fun setData(data: List<Product>) {
            items.clear()
            items.addAll(data)
            // A full refresh, because the old and new product lists are not compared.
            notifyDataSetChanged()
        }
    }
}
