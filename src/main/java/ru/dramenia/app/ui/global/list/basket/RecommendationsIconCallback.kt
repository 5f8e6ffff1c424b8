/*
 * When handed a placeholder bitmap, finds the productIcon view in the recommendation row and loads
 * the product's logotype into it, so the placeholder shows until that image loads.
 */
package ru.dramenia.app.ui.global.list.basket

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.loadImage

internal class RecommendationsIconCallback(
    private val itemView: View,
    private val holder: recommendationsAdapterDelegate.ViewHolder,
    private val item: Product
) : Function1<Bitmap, Unit> {

    override fun invoke(placeholder: Bitmap) {
        with(itemView.findViewById<ImageView>(R.id.productIcon)) {
            loadImage(item.logotype, placeholder = placeholder)
        }
    }

}
