/*
 * Binds one Goods item into a catalog list row. The constructor runs once per holder: it tints the
 * accent-coloured views and attaches the row, add, increase and decrease click handlers. Those
 * handlers read the shared `item` field at click time. `bind` stores that field first, then fills
 * the image, name, prices, description and cart controls from the item and the product config.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.BasketItemSetupModifiers
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

open class BaseCatalogGoodsViewHolder(
    view: View,
    private val productConfig: ProductConfig,
    private val canUserAddProductToCart: Boolean,
    private val clickListener: (Product) -> Unit,
    private val addClickListener: (Product) -> Unit,
    private val removeClickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Set only by bind, so a click on a holder that was never bound throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var item: Goods

    /**
     * Listeners are attached once and read `item` when clicked, so a recycled holder sends clicks
     * for whatever goods it was last bound to.
     */
    init {
        val modifiersView = view.findViewById<TextView>(R.id.catalogItemSetupModifiers)
        modifiersView.background = BasketItemSetupModifiers(
            view.context,
            view.context.getAccentColor()
        )
        modifiersView.setTextColor(view.context.getAccentColor())
        view.findViewById<TextView>(R.id.catalogItemPriceNew)
            .setTextColor(view.context.getAccentColor())

        view.findViewById<TextView>(R.id.catalogControlAdd).apply {
            background = ButtonRoundedStrokeAccent(
                view.context,
                view.context.getAccentColor()
            )
            setTextColor(view.context.getAccentColor())
        }
        view.setOnClickListener {
            clickListener.invoke(item)
        }
        // The add button and the stepper's increase icon both call addClickListener; only decrease
        // calls removeClickListener.
        view.findViewById<TextView>(R.id.catalogControlAdd).setOnClickListener {
            addClickListener(item)
        }
        view.findViewById<ImageView>(R.id.stepperIncrease).setOnClickListener {
            addClickListener(item)
        }
        view.findViewById<ImageView>(R.id.stepperDecrease).setOnClickListener {
            removeClickListener(item)
        }
    }

    open fun bind(item: Goods) {
        // Must come before anything else so the click handlers from init act on this item.
        this.item = item

        with(itemView) {
            if (productConfig.isImageVisible) {
                findViewById<ImageView>(R.id.catalogItemIcon).visible(true)
                // The logotype load runs inside the callback, so it starts only once the
                // placeholder resource is handed over.
                IconLoader.loadBitmapResource(context, "placeholder_camera") {
                    findViewById<ImageView>(R.id.catalogItemIcon).loadImage(
                        item.logotype,
                        placeholder = it
                    )
                }
            } else {
                findViewById<ImageView>(R.id.catalogItemIcon).visible(false)
                // Clearing the drawable stops a recycled row from showing the previous item's
                // picture.
                findViewById<ImageView>(R.id.catalogItemIcon).setImageDrawable(null)
            }
            (findViewById<TextView>(R.id.catalogItemName)).text = item.name

            val cost = item.cost
            // This is the discount case. For example, oldCost 500 and cost 400 hide the plain
            // price, show 500 struck through and show 400 in accent colour. An oldCost equal to
            // cost falls through to the plain-price branch.
            if (item.oldCost != null && cost != item.oldCost) {
                val oldCost = item.oldCost
                findViewById<TextView>(R.id.catalogItemPrice).visible(false)
                findViewById<TextView>(R.id.catalogItemPriceOld).apply {
                    showTextOrHide(oldCost!!.toPriceString())
                    // OR adds strike-through while keeping the text's other paint flags.
                    paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                }
                findViewById<TextView>(R.id.catalogItemPriceNew).apply {
                    showTextOrHide(cost.toPriceString())
                }
            } else {
                findViewById<TextView>(R.id.catalogItemPriceOld).visible(false)
                findViewById<TextView>(R.id.catalogItemPriceNew).visible(false)
                // A cost of zero or below hides the price line entirely.
                if (cost > 0) {
                    findViewById<TextView>(R.id.catalogItemPrice).showTextOrHide(item.cost.toPriceString())
                }
                else findViewById<TextView>(R.id.catalogItemPrice).visible(false)
            }
            if (productConfig.cutLongerDescription) {
                findViewById<TextView>(R.id.catalogItemDescription).maxLines = 2
            }
            findViewById<TextView>(R.id.catalogItemDescription).apply {
                showTextOrHide(item.description)
            }
            // Whether the whole cart control shows comes from the flag given at construction, not
            // from the item.
            findViewById<FrameLayout>(R.id.catalogItemControl).visible(canUserAddProductToCart)
            val amount = item.amount
            val available = item.available
            // With available 3 and amount 0, only the add button shows. With amount 2, the stepper
            // shows "2" and the add button hides. With available 0, the control layout hides.
            findViewById<FrameLayout>(R.id.catalogControlLayout).visible(available > 0)
            findViewById<View>(R.id.catalogControlCountLayout).visible(amount > 0)
            findViewById<TextView>(R.id.catalogControlAdd).visible(amount == 0)
            findViewById<TextView>(R.id.stepperCount).text = amount.toString()

            findViewById<ImageView>(R.id.stepperIncrease).loadIcon("inch/ic_add_plus:mainColor")
            findViewById<ImageView>(R.id.stepperDecrease).loadIcon(
                "inch/ic_add_minus:mainColor"
            )

            // Grey out the increase button once the whole available stock is in the cart
            findViewById<ImageView>(R.id.stepperIncrease).apply {
                // For example, 2 of 3 available clears the tint, while 3 of 3 tints the icon
                // gray88.
                if (amount < available) {
                    this.clearColorFilter()
                } else {
                    setColorFilter(ContextCompat.getColor(itemView.context, R.color.gray88))
                }
            }
        }
    }
}
