/*
 * Shares the card logic among the product card delegates: initProductCard runs once per holder in
 * init, bindProductCard on every bind, and both work on the item_product_card views. The card's
 * product is given as a lambda at init, so taps read whatever the holder has bound by then.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.graphics.Bitmap
import android.view.View

import kotlinx.android.synthetic.main.item_product_card.view.*

import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

/**
 * Sets up a product card (item_product_card) once: a tap reports the shown product, its button
 * adds it to the cart.
 */
internal fun View.initProductCard(product: () -> Product, clickListener: (Product) -> Unit, addListener: (Product) -> Unit) {
    setOnClickListener { clickListener(product()) }
    productAddToCart.apply {
        text = context.getConfigString("button_catalog_move_to_cart")
        background = ButtonRoundedStrokeAccent(context, context.getAccentColor())
        setTextColor(context.getAccentColor())
        setOnClickListener { addListener(product()) }
    }
}

/**
 * Shows the product on its card; only goods in stock keep the add-to-cart button. The placeholder
 * picture goes to iconLoaded, which loads the product's own picture over it.
 */
internal fun View.bindProductCard(item: Product, iconLoaded: (Bitmap) -> Unit) {
    IconLoader.loadBitmapResource(context, IconKeys.Common.PLACEHOLDER_IMAGE, iconLoaded)
    productName.text = item.name
    // Only a cost above zero is formatted. For example, 250 gives its price string, while 0 or a
    // negative cost passes null.
    productPrice.showTextOrHide(item.cost.takeIf { it > 0 }?.toPriceString())
    // Both checks are needed: a Product that is not Goods never gets the button, and Goods with
    // available 0 lose it when rebound.
    productAddToCart.visible(item is Goods && item.available > 0)
}
