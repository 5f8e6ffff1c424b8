/*
 * Implements (Bitmap) -> Unit, so it can be passed as the bitmap callback of bindProductCard. Each
 * instance is made on one bind and keeps that bind's item view and product. A bitmap that arrives
 * later therefore goes into that view, together with that product's logotype.
 */
package ru.dramenia.app.ui.global.list.search

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.loadImage

// Loads the product logotype into the item view once the placeholder bitmap is available
internal class SearchResultProductIconCallback(
    private val itemView: View,
    private val holder: SearchResultProductAdapterDelegate.ViewHolder,
    private val item: Product,
) : (Bitmap) -> Unit {
    /**
     * Looks the icon up on each call instead of caching it, so the current itemView is always
     * used.
     */
    override fun invoke(placeholder: Bitmap) {
        val view: ImageView = itemView.findViewById<ImageView>(R.id.productIcon)
        // The placeholder bitmap passed in is shown until the product logotype finishes loading.
        view.loadImage(item.logotype, placeholder = placeholder)
    }
}
