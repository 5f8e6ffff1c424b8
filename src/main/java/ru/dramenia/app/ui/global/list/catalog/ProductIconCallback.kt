/*
 * ProductDetailDelegate.ViewHolder.bind passes this through bindProductCard as the completion of
 * IconLoader.loadBitmapResource. It looks up productIcon by id in the card view it was built with
 * and loads the logotype of the product captured at bind time.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.loadImage

/**
 * Placeholder callback: once the placeholder bitmap is ready, it loads the product logotype into
 * productIcon and shows that bitmap until the logotype loads.
 */
internal class ProductIconCallback(
    private val view: View,
    private val holder: ProductDetailDelegate.ViewHolder,
    private val product: Product
) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        view.findViewById<ImageView>(R.id.productIcon)
            .loadImage(product.logotype, placeholder = it)
    }
}
