/*
 * Glide bitmap target that draws a loaded image as a circle inside a marker view. At load start,
 * on failure and after a successful load, it asks the holder to rebuild the icon from markerView,
 * so the icon reflects the current state.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class DisplayMarkerTarget(
    private val holder: CompanyInfoLocationAdapterDelegate.ViewHolder,
    private val markerView: View,
    private val markerImageView: ImageView,
    view: ImageView
) : BitmapImageViewTarget(view) {

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        holder.updateIcon(markerView)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        holder.updateIcon(markerView)
    }

    override fun setResource(resource: Bitmap?) {
        // A null bitmap returns early, skipping both the image update and updateIcon.
        resource ?: return

        val dr = RoundedBitmapDrawableFactory.create(view.resources, resource)
        dr.isCircular = true
        // The circular image goes into markerImageView rather than the target's own view, because
        // super.setResource is not called.
        markerImageView.setImageDrawable(dr)
        holder.updateIcon(markerView)
    }
}
