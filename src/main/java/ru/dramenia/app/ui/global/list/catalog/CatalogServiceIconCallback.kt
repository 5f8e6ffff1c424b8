/*
 * CatalogServiceAdapterDelegate.ViewHolder.bind passes this as the completion of
 * IconLoader.loadBitmapResource. It looks up catalogItemIcon by id in the row view it was built
 * with and loads the logotype of the service captured at bind time.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.extension.loadImage

/**
 * Placeholder callback: once the placeholder bitmap is ready, it loads the service logotype into
 * catalogItemIcon and shows that bitmap until the logotype loads.
 */
internal class CatalogServiceIconCallback(
    private val view: View,
    private val holder: CatalogServiceAdapterDelegate.ViewHolder,
    private val service: Service
) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        view.findViewById<ImageView>(R.id.catalogItemIcon)
            .loadImage(service.logotype, placeholder = it)
    }
}
