package ru.dramenia.app.ui.global.list.basket

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.extension.loadImage

internal class BasketItemImageCallback(
    private val itemView: View,
    private val item: BasketItem
) : Function1<Bitmap, Unit> {

    override fun invoke(placeholder: Bitmap) {
        // Looks up the catalogItemIcon view inside the row on every call, then loads the basket
        // item's logotype into it over the given placeholder.
        with(itemView.findViewById<ImageView>(R.id.catalogItemIcon)) {
            loadImage(item.logotype, placeholder = placeholder)
        }
    }

}
