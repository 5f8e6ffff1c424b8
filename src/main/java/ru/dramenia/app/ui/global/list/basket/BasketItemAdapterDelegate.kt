/*
 * Adapts BasketItem entries of a mixed List<Any> to basket rows for the AdapterDelegates library.
 * isForViewType claims the position, onCreateViewHolder inflates item_basket_item, and
 * onBindViewHolder casts the item and hands it to ViewHolder.bind. Listeners, icons, colours and
 * the strike-through are set once per holder in init. bind only refreshes text, visibility and the
 * stepper state, so a recycled view keeps its wiring. Every listener reads the holder's item field
 * when tapped, so it reports the line bound last.
 */
package ru.dramenia.app.ui.global.list.basket

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_basket_item.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.BasketItemSetupModifiers

/**
 * Basket line (basket and remove product screens): image, name, chosen modifiers (a tap edits
 * them) or description, price, amount stepper and delete button. The increase button is greyed out
 * once the line can't grow.
 */
class BasketItemAdapterDelegate(
    private val onItemClick: (BasketItem) -> Unit,
    private val onAddClick: (BasketItem) -> Unit,
    private val onRemoveClick: (BasketItem) -> Unit,
    private val onDeleteClick: (BasketItem) -> Unit,
    private val onModifiersClick: (BasketItem) -> Unit = {}
) : AdapterDelegate<List<Any>>() {

    // Only BasketItem positions are claimed; the casts in onBindViewHolder depend on this check
    // having chosen this delegate.
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is BasketItem

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_basket_item))

    // Payloads are ignored, so every bind redraws the whole row.
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as BasketItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * bind sets this before any tap can reach the listeners; because the field is lateinit, a
         * tap before the first bind would throw.
         */
        private lateinit var item: BasketItem

        init {
            // The lambdas read item when clicked, not when created, so one set of listeners serves
            // every line the holder is rebound to.
            view.setOnClickListener { onItemClick(item) }
            view.stepperIncrease.setOnClickListener { onAddClick(item) }
            view.stepperDecrease.setOnClickListener { onRemoveClick(item) }
            view.basketItemDelete.setOnClickListener { onDeleteClick(item) }
            view.catalogItemSetupModifiers.setOnClickListener { onModifiersClick(item) }

            // The accent colour is read once per holder, and both the background and the text of
            // the modifiers chip use it.
            val accentColor = view.context.getAccentColor()
            view.catalogItemSetupModifiers.background = BasketItemSetupModifiers(view.context, accentColor)
            view.catalogItemSetupModifiers.setTextColor(accentColor)
            // OR-ing adds the strike-through for the old price while keeping the layout's other
            // paint flags.
            view.catalogItemPriceOld.paintFlags =
                view.catalogItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.stepperIncrease.loadIcon(IconKeys.Catalog.INCREASE)
            view.stepperDecrease.loadIcon(IconKeys.Catalog.DECREASE)
            view.basketItemDelete.loadIcon(IconKeys.Catalog.BASKET_REMOVE)
        }

        fun bind(item: BasketItem) {
            this.item = item
            with(itemView) {
                // The placeholder image is loaded through IconLoader and handed to
                // BasketItemImageCallback, together with this row view and the line being bound.
                IconLoader.loadBitmapResource(
                    context,
                    IconKeys.Common.PLACEHOLDER_IMAGE,
                    BasketItemImageCallback(this, item)
                )
                catalogItemName.text = item.name

                // Groups (size, extras) hold the chosen options; an option outside a group stands for itself.
                val modifiers = item.modifiers.flatMap { it.modifiers.ifEmpty { listOf(it) } }
                    .filter { it.amount > 0 }.joinToString { it.name.orEmpty() }
                // For example, groups Size {Large, amount 1} and Extras {Cheese, amount 0} give
                // "Large". Several chosen names are joined with ", ".
                catalogItemSetupModifiers.showTextOrHide(modifiers)
                // The description is passed only when no modifier names were collected, so it and
                // the modifiers text never show together.
                catalogItemDescription.showTextOrHide(item.description.takeIf { modifiers.isEmpty() })

                // cost is the price before the discount, costDiscount the one to pay.
                catalogItemPriceOld.showTextOrHide(
                    item.cost.takeIf { it != item.costDiscount }?.toPriceString()
                )
                // The old price gets text only when cost differs from costDiscount. For example,
                // cost 500 and costDiscount 450 show 500 struck through and 450 here.
                catalogItemPrice.text = item.costDiscount.toPriceString()

                stepperCount.text = item.amount.toString()
                // Both the tint and isEnabled are set on every bind, in both branches, because a
                // recycled holder may still carry the other state from a previous line.
                if (item.canIncrease) {
                    stepperIncrease.clearColorFilter()
                } else {
                    stepperIncrease.setColorFilter(ContextCompat.getColor(context, R.color.gray88))
                }
                stepperIncrease.isEnabled = item.canIncrease
            }
        }
    }
}
