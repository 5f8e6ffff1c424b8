/*
 * Shared helpers for the item_order_item layout. initOrderItemLine runs once per view and
 * bindOrderItemLine runs on each bind, so anything that does not depend on the line belongs in the
 * first.
 */
package ru.dramenia.app.ui.global.list.order

import android.graphics.Paint
import android.view.View

import kotlinx.android.synthetic.main.item_order_item.view.*

import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.ui.global.shape.OrderItemAmount

/**
 * Sets up an order line (item_order_item) once: a tap reports the shown line, the amount takes
 * the accent colour and the price before discount is struck through.
 */
internal fun View.initOrderItemLine(item: () -> OrderItem, clickListener: (OrderItem) -> Unit) {
    setOnClickListener { clickListener(item()) }
    orderItemAmount.background = OrderItemAmount(context, context.getAccentColor())
    // The strike-through flag is ORed in, so the paint's existing flags are kept.
    orderItemPriceOld.paintFlags = orderItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * Shows the line's name, amount and price after discount; the price before discount only when it
 * differs.
 */
internal fun View.bindOrderItemLine(item: OrderItem) {
    orderItemName.text = item.name
    orderItemAmount.text = "x${item.amount}"
    orderItemPrice.text = item.costDiscount.toPriceString()
    // With cost 500 and costDiscount 450, the old price 500 is shown; equal prices pass null.
    orderItemPriceOld.showTextOrHide(item.cost.takeIf { it != item.costDiscount }?.toPriceString())
}
