/*
 * Acts as a callback that receives a bitmap for a stock row's image. With no attachment, the
 * bitmap is set on the image directly. Otherwise the attachment's URL is loaded into the image,
 * with the bitmap passed as the placeholder.
 */
package ru.dramenia.app.ui.global.list.company

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.extension.loadImage

internal class StockBitmapCallback(private val itemView: View, private val firstAttachment: Attachment?) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        if (firstAttachment == null) {
            itemView.findViewById<ImageView>(R.id.stockImage).setImageBitmap(it)
        } else {
            itemView.findViewById<ImageView>(R.id.stockImage).loadImage(firstAttachment.url, placeholder = it)
        }
    }
}
