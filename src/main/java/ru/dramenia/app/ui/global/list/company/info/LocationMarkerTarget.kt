/*
 * Glide bitmap target that puts a loaded image, clipped to a circle, into a map marker's view. At
 * load start, on failure and after success, it calls the holder's updateIcon with markerView and
 * marker, so the marker on the map is refreshed from the current view state each time.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class LocationMarkerTarget(
    private val markerView: View,
    private val marker: Marker,
    private val markerImageView: ImageView,
    view: ImageView,
    private val map: GoogleMap,
    private val holder: CompanyInfoLocationsAdapterDelegate.ViewHolder
) : BitmapImageViewTarget(view) {

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        holder.updateIcon(markerView, marker)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        holder.updateIcon(markerView, marker)
    }

    override fun setResource(bitmap: Bitmap?) {
        // A null bitmap leaves the image and the marker untouched.
        bitmap ?: return

        val dr = RoundedBitmapDrawableFactory.create(view.resources, bitmap)
        dr.isCircular = true
        // super.setResource is not called, so the bitmap reaches only markerImageView, and the
        // marker icon is then refreshed from markerView.
        markerImageView.setImageDrawable(dr)
        holder.updateIcon(markerView, marker)
    }
}
