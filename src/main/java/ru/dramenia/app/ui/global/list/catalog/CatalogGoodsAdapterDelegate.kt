/*
 * Supplies catalog rows for a delegating RecyclerView adapter. It claims positions holding Goods
 * and inflates one of two layouts based on the configured detail mode. Binding is handed to a
 * ViewHolder subclass of the base catalog holder, which also sets the add button's configured
 * label.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

class CatalogGoodsAdapterDelegate(
    private val config: ProductConfig,
    private val clickListener: (Product) -> Unit,
    private val addClickListener: (Product) -> Unit,
    private val removeClickListener: (Product) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Read when each ViewHolder is constructed, so a change affects only holders created
     * afterwards.
     */
    var canUserAddProductToCart: Boolean = false

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Goods

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Both layouts must contain every view id the base holder looks up, because those lookups
        // are used without null checks.
        val layoutId = when (config.detailMode) {
            ProductConfig.ProductDetailMode.SIMPLE -> R.layout.item_catalog_goods
            ProductConfig.ProductDetailMode.EXTENDED -> R.layout.item_catalog_goods2
        }
        return ViewHolder(parent.inflate(layoutId))
    }

    /**
     * Payloads are ignored, so every update is a full bind. The casts rely on isForViewType having
     * accepted only Goods and on the holder coming from this delegate.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        ((viewHolder as ViewHolder)).bind(items[position] as Goods)
    }

    /**
     * Inner so it can pass the delegate's config, listeners and current cart flag to the base
     * constructor.
     */
    private inner class ViewHolder(view: View) : BaseCatalogGoodsViewHolder(view,
        config,
        canUserAddProductToCart,
        clickListener,
        addClickListener,
        removeClickListener
        ) {

        /**
         * Runs after the base init, so the label and background set here are the ones the add
         * button keeps.
         */
        init {
            view.findViewById<TextView>(R.id.catalogControlAdd).apply {
                text = view.context.getConfigString("button_catalog_move_to_cart")
                background = ButtonRoundedStrokeAccent(
                    view.context,
                    view.context.getAccentColor()
                )
                view.findViewById<TextView>(R.id.catalogItemSetupModifiers)
                    .setTextColor(view.context.getAccentColor())
            }
        }
    }
}
