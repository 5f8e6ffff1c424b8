/*
 * Loads an attachment's URL into the given image view, using the bitmap passed to invoke as the
 * placeholder while loading.
 */
package ru.dramenia.app.ui.global.list.attachment

import android.graphics.Bitmap
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.extension.loadImage

internal class AttachmentImageBindCallback(
    private val imageView: ImageView,
    private val item: Attachment
) : Function1<Bitmap, Unit> {
    override fun invoke(placeholder: Bitmap) {
        imageView.loadImage(item.url, placeholder = placeholder) {
            // The background turns black only when the load callback gets a non-null value;
            // otherwise the view keeps its existing background.
            if (it != null) {
                imageView.setBackgroundResource(R.color.black)
            }
        }
    }

}
