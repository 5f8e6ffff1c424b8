/*
 * Shows one CompanyInfoLocation as a map with a single pin in a list row. The holder starts its
 * map once, when it is created. Whichever of bind and onMapReady runs second draws the pin and
 * moves the camera. Taps on the map or on the marker report the item bound last. The pin's picture
 * is a separate view from createMapPinView that Glide fills in later, and updateIcon copies that
 * view's drawing cache into the marker's icon.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_info_map.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfoLocation
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.GlideApp

/**
 * Map of a single company location with its pin. A tap on the map reports the item.
 */
class CompanyInfoLocationAdapterDelegate(
    private val clickListener: (CompanyInfoLocation) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This delegate takes every row whose item is a CompanyInfoLocation.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyInfoLocation

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_info_map))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyInfoLocation)
    }

    /**
     * One holder keeps its map and marker across rebinds, so a recycled row reuses the map it
     * already started.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), OnMapReadyCallback {

        /**
         * Set by bind. onMapReady checks isInitialized because the map can become ready before the
         * first bind.
         */
        private lateinit var item: CompanyInfoLocation
        /**
         * Stays null until onMapReady runs, and bind draws only once it is set.
         */
        private var map: GoogleMap? = null
        /**
         * The marker from the latest showLocation, replaced on every draw; updateIcon changes its
         * icon.
         */
        private var marker: Marker? = null

        init {
            // Called once per holder, not once per bind, and with no saved state.
            view.companyInfoMap.onCreate(null)
            view.companyInfoMap.getMapAsync(this)
        }

        fun bind(item: CompanyInfoLocation) {
            this.item = item
            // While the map is still loading this does nothing, and onMapReady draws the item
            // instead.
            map?.let { showLocation(it) }
        }

        override fun onMapReady(googleMap: GoogleMap) {
            map = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = false
            // The listener reads item at tap time, so after a rebind it reports the new item.
            googleMap.setOnMapClickListener { clickListener(item) }
            googleMap.setOnMarkerClickListener {
                clickListener(item)
                // Returning true consumes the marker tap, so the map's default marker behaviour
                // does not run as well.
                true
            }
            // Handles the case where bind ran before the map was ready.
            if (::item.isInitialized) showLocation(googleMap)
        }

        private fun showLocation(map: GoogleMap) {
            // Clears the previous item's marker from a recycled map before the new one is added.
            map.clear()
            val position = LatLng(item.latitude, item.longitude)
            marker = map.addMarker(MarkerOptions().position(position).title(item.title))
            // Jumps straight to the position at DEFAULT_ZOOM, with no animation.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM))

            // A new pin view is built on every draw. The round placeholder shows while the icon
            // loads and also when loading fails.
            val markerView = createMapPinView(itemView.context)
            val markerImage = markerView.findViewById<ImageView>(R.id.mapPinImage)
            GlideApp.with(itemView.context)
                .asBitmap()
                .load(item.icon)
                .placeholder(R.drawable.placeholder_image_round)
                .error(R.drawable.placeholder_image_round)
                .into(DisplayMarkerTarget(this, markerView, markerImage, markerImage))
        }

        /**
         * Redraws the location's marker from its pin view, after the pin's image has changed.
         */
        fun updateIcon(markerView: View) {
            // The view is invalidated before its drawing cache is read into the marker bitmap.
            markerView.invalidate()
            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(markerView.drawingCache))
        }
    }
}
