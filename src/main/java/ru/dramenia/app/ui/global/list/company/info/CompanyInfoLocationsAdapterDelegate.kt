/*
 * Shows all locations of a CompanyInfoLocations item on one map in a list row, with one pin per
 * location, and frames the camera around them. The holder starts its map once. Whichever of bind
 * and onMapReady runs second calls showLocations, and taps on the map or on any marker report the
 * item bound last. Each location gets its own pin view from createMapPinView. Glide fills that
 * view through LocationMarkerTarget, which receives that location's marker, and updateIcon copies
 * the view's drawing cache into that marker's icon. The file also defines DEFAULT_ZOOM and
 * createMapPinView, which the single-location delegate uses too.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_info_map.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfoLocations
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.GlideApp
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader

/**
 * Map of the company info screen with a pin (holding the location's round image) per location of
 * the company or its branches. A tap on the map reports the item.
 */
class CompanyInfoLocationsAdapterDelegate(
    private val clickListener: (CompanyInfoLocations) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This delegate takes every row whose item is a CompanyInfoLocations.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyInfoLocations

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_info_map))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyInfoLocations)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), OnMapReadyCallback {

        /**
         * Set by bind. onMapReady checks isInitialized because the map can become ready before the
         * first bind.
         */
        private lateinit var item: CompanyInfoLocations
        /**
         * Stays null until onMapReady runs, and bind draws only once it is set.
         */
        private var map: GoogleMap? = null

        init {
            // A lite mode map only needs onCreate of the lifecycle calls.
            view.companyInfoMap.onCreate(null)
            view.companyInfoMap.getMapAsync(this)
        }

        fun bind(item: CompanyInfoLocations) {
            this.item = item
            // While the map is still loading this does nothing, and onMapReady draws the item
            // instead.
            map?.let { showLocations(it) }
        }

        override fun onMapReady(googleMap: GoogleMap) {
            map = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.setOnMapClickListener { clickListener(item) }
            // Returning true consumes the marker tap, so only the item is reported.
            googleMap.setOnMarkerClickListener {
                clickListener(item)
                true
            }
            // Handles the case where bind ran before the map was ready.
            if (::item.isInitialized) showLocations(googleMap)
        }

        private fun showLocations(map: GoogleMap) {
            // The previous item's markers are removed first. With an empty list the map stays
            // empty and the camera stays where it was.
            map.clear()
            val locations = item.locations
            if (locations.isEmpty()) return

            // Collects every position so that the camera can frame them all.
            val bounds = LatLngBounds.Builder()
            locations.forEach { location ->
                val position = LatLng(location.latitude, location.longitude)
                bounds.include(position)
                // The holder keeps no list of markers; each marker is handed only to the target of
                // its own pin.
                val marker = map.addMarker(MarkerOptions().position(position).title(location.title))
                // Each location gets its own pin view, so one image load cannot draw over another
                // location's pin.
                val markerView = createMapPinView(itemView.context)
                val markerImage = markerView.findViewById<ImageView>(R.id.mapPinImage)
                GlideApp.with(itemView.context)
                    .asBitmap()
                    .load(location.icon)
                    .placeholder(R.drawable.placeholder_image_round)
                    .error(R.drawable.placeholder_image_round)
                    .into(LocationMarkerTarget(markerView, marker, markerImage, markerImage, map, this))
            }

            // Built before the branch because both the single-location case and the fallback use
            // it.
            val first = CameraUpdateFactory.newLatLngZoom(
                LatLng(locations[0].latitude, locations[0].longitude), DEFAULT_ZOOM
            )
            // For example, a single location gets zoom 15 on that location, while three locations
            // get the bounds of all three inside the padding.
            if (locations.size == 1) {
                map.moveCamera(first)
            } else {
                // Bounds need a laid out map; one without a size yet shows the first location.
                try {
                    // The padding keeps edge pins from touching the map's border.
                    val padding = itemView.resources.getDimensionPixelOffset(R.dimen.map_bounds_padding)
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
                } catch (e: IllegalStateException) {
                    map.moveCamera(first)
                }
            }
        }

        /**
         * Redraws the marker from its pin view, after the pin's image has changed.
         */
        fun updateIcon(markerView: View, marker: Marker) {
            // markerView must already have its drawing cache enabled, which createMapPinView does.
            markerView.invalidate()
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerView.drawingCache))
        }
    }
}

/**
 * Zoom of a map showing a single location.
 */
internal const val DEFAULT_ZOOM = 15f

/**
 * Map pin (layout_map_pin) laid out off screen with its drawing cache on, so that it can be drawn
 * into a marker bitmap.
 */
internal fun createMapPinView(context: Context): View {
    // Inflated with no parent and never attached to a window, so it is measured and laid out by
    // hand below.
    val markerView = LayoutInflater.from(context).inflate(R.layout.layout_map_pin, null)
    val pinBackground = markerView.findViewById<ImageView>(R.id.mapPinBackground)
    // The background is set from a callback. The marker shows the view's current look whenever
    // updateIcon reads the cache again.
    IconLoader.loadBitmapResource(context, IconKeys.Map.PIN_BACKGROUND) { bitmap ->
        pinBackground.background = BitmapDrawable(pinBackground.resources, bitmap)
    }

    // UNSPECIFIED lets the pin take its natural size. Without measuring and layout the view would
    // have zero size and no cache to draw.
    markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
    // With the cache enabled, drawingCache returns a bitmap that updateIcon can turn into a marker
    // icon.
    markerView.isDrawingCacheEnabled = true
    markerView.buildDrawingCache()
    return markerView
}
