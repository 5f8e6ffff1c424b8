/*
 * Serves as the (Bitmap) -> Unit callback that CompanyCellAdapterDelegate hands to
 * IconLoader.loadBitmapResource. It holds the row view and the company captured at bind time until
 * the placeholder arrives.
 */
package ru.dramenia.app.ui.global.list.company

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.loadImage

/**
 * Callback that loads the company logo once a placeholder Bitmap is ready, using it as the
 * fallback image.
 */
class CompanyLogoPlaceholderCallback(
    val itemView: View,
    val holder: CompanyCellAdapterDelegate.ViewHolder,
    val company: Company
) : (Bitmap) -> Unit {

    /**
     * The placeholder is shown when the logotype cannot be loaded.
     */
    override fun invoke(placeholder: Bitmap) {
        with(itemView) {
            // The logo view is looked up by id inside the captured row view.
            findViewById<ImageView>(R.id.companyLogo).apply {
                loadImage(
                    company.logotype,
                    placeholder = placeholder
                )
            }
        }
    }

}
