/*
 * A callback that takes a placeholder bitmap and then loads the order item's logotype into the
 * row's logo view, using that bitmap as the placeholder.
 */
package ru.dramenia.app.ui.global.list.order

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.loadImage

internal class OrderItemLogoPlaceholder(private val itemView: View, private val item: OrderItem) : (Bitmap) -> Unit {

    override fun invoke(placeholder: Bitmap) {
        itemView.findViewById<ImageView>(R.id.orderItemLogo).loadImage(item.logotype, placeholder = placeholder)
    }
}
