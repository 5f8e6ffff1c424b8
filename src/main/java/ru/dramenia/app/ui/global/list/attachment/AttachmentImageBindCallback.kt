package ru.dramenia.app.ui.global.list.attachment

import android.graphics.Bitmap
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.extension.loadImage

/**
 * Receives a placeholder bitmap and loads the attachment URL into the image view, showing that
 * placeholder until the load finishes.
 */
internal class AttachmentImageBindCallback(
    private val thisRun: ImageView,
    private val item: Attachment
) : Function1<Bitmap, Unit> {
    override fun invoke(placeholder: Bitmap) {
        thisRun.loadImage(item.url, placeholder = placeholder) {
            // Switches to a black background only when the load result is non-null.
            if (it != null) {
                thisRun.setBackgroundResource(R.color.black)
            }
        }
    }

}
