/*
 * Renders Service entries as catalog rows. onCreateViewHolder picks item_catalog_goods or
 * item_catalog_goods2 from config.detailMode. init turns the goods row into a service row by
 * hiding the amount stepper and modifiers chip and restyling the add button. bind then fills the
 * image, description and price fields, and shows the button only when canUserUseService is set and
 * available is above zero. The image loads in two steps: the placeholder bitmap arrives in
 * CatalogServiceIconCallback, which loads the service logotype over it.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_catalog_goods.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

/**
 * Catalog row of a Service, in the goods row layout of config.detailMode; its button makes an
 * appointment instead of adding to the cart. A tap on the row opens the service.
 */
class CatalogServiceAdapterDelegate(
    private val config: ProductConfig,
    private val onServiceClick: (Service) -> Unit,
    private val onServiceMakeAppointmentClick: (Service) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Whether the company takes appointments; read on bind, so shown rows change when rebound.
     */
    var canUserUseService: Boolean = false

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Service

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The when covers both detail modes as an expression, so each mode must map to a layout.
        // Both layouts need the same view ids, because the holder looks them up by the same names.
        val layoutId = when (config.detailMode) {
            ProductConfig.ProductDetailMode.SIMPLE -> R.layout.item_catalog_goods
            ProductConfig.ProductDetailMode.EXTENDED -> R.layout.item_catalog_goods2
        }
        return ViewHolder(parent.inflate(layoutId))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Service)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Service

        init {
            view.setOnClickListener { onServiceClick(item) }
            view.catalogItemPriceNew.setTextColor(view.context.getAccentColor())
            view.catalogItemPriceOld.paintFlags =
                view.catalogItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // These parts of the goods layout are hidden once per holder, and bind never shows
            // them again.
            view.catalogControlCountLayout.visible(false)
            view.catalogItemSetupModifiers.visible(false)
            // The button text comes from the config strings under "button_catalog_enroll". The
            // click reads the bound service when tapped.
            view.catalogControlAdd.apply {
                text = context.getConfigString("button_catalog_enroll")
                background = ButtonRoundedStrokeAccent(context, context.getAccentColor())
                setTextColor(context.getAccentColor())
                setOnClickListener { onServiceMakeAppointmentClick(item) }
            }
        }

        fun bind(item: Service) {
            this.item = item
            with(itemView) {
                catalogItemIcon.visible(config.isImageVisible)
                // With images off, the icon is hidden and its drawable cleared instead of loading
                // anything.
                if (config.isImageVisible) {
                    IconLoader.loadBitmapResource(
                        context,
                        IconKeys.Common.PLACEHOLDER_IMAGE,
                        CatalogServiceIconCallback(this, this@ViewHolder, item)
                    )
                } else {
                    catalogItemIcon.setImageDrawable(null)
                }
                catalogItemName.text = item.name
                // maxLines is only ever set to 2 and never reset, so once cutLongerDescription is
                // on, the limit holds on every row.
                if (config.cutLongerDescription) catalogItemDescription.maxLines = 2
                catalogItemDescription.showTextOrHide(item.description)

                // An old price that differs from the cost is shown struck through before the new
                // one; otherwise a single price shows when above zero.
                val oldCost = item.oldCost
                // For example, oldCost 1200 and cost 900 give discounted = true: 1200 goes struck
                // through to catalogItemPriceOld and 900 to catalogItemPriceNew. With oldCost
                // null, or 900, and cost 900, only catalogItemPrice gets 900. With cost 0 and no
                // discount, all three fields get null.
                val discounted = oldCost != null && oldCost != item.cost
                catalogItemPrice.showTextOrHide(item.cost.takeIf { !discounted && it > 0 }?.toPriceString())
                catalogItemPriceOld.showTextOrHide(oldCost?.takeIf { discounted }?.toPriceString())
                catalogItemPriceNew.showTextOrHide(item.cost.takeIf { discounted }?.toPriceString())

                // Both conditions must hold. For example, available 0 hides the button even when
                // canUserUseService is true.
                catalogItemControl.visible(canUserUseService && item.available > 0)
            }
        }
    }
}
