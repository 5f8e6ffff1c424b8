/*
 * Loads an order item's logotype into a row's orderItemLogo view once a placeholder bitmap is
 * supplied, passing that bitmap to loadImage as the placeholder.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.loadImage

/**
 * Implementing Function1 lets an instance be passed wherever a (Bitmap) -> Unit is expected.
 */
internal class ChatOrderItemLogoLoader(private val itemView: View, private val orderItem: OrderItem) : Function1<Bitmap, Unit> {

    override fun invoke(placeholder: Bitmap) {
        itemView.findViewById<ImageView>(R.id.orderItemLogo).apply {
            loadImage(orderItem.logotype, placeholder = placeholder)
        }
    }

}
