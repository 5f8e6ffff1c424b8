/*
 * Shares one MapView across the fragment's lifecycle callbacks. onViewCreated finds the view and,
 * if Play services answer, stores it in mapView, creates it from the saved bundle and asks for the
 * map. Each later callback forwards to it only while mapView is set. Start and resume reach the
 * map after the fragment's own calls, and pause, stop and destroy reach it before, so the map runs
 * only inside the fragment's active span. onDestroyView destroys and drops the map, and the next
 * onViewCreated sets up a new one.
 */
package ru.dramenia.app.ui.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import moxy.MvpAppCompatFragment
import ru.dramenia.app.R

/**
 * Базовый класс фрагментов с картой Google
 *
 * The screen's layout holds a [MapView] with the id `mapView`; this class passes the fragment's
 * lifecycle on to it and calls [onMapReady] once the map is ready. Without Google Play services
 * the map view is left empty and never started, the callback never fires, and the rest of the
 * screen still works.
 */
abstract class BaseMapFragment : MvpAppCompatFragment(), OnMapReadyCallback {

    companion object {
        /**
         * Key of the map's own bundle inside the fragment's saved state. onViewCreated reads it
         * back under the same key.
         */
        private const val MAP_STATE_KEY = "bmf_map_state"
    }

    @get:LayoutRes
    protected abstract val layoutRes: Int

    /**
     * Set only while the view exists and the map can be shown.
     */
    private var mapView: MapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without this id returns here. mapView stays null, so every forwarding call
        // below does nothing.
        val map = view.findViewById<MapView>(R.id.mapView) ?: return
        if (!isMapAvailable()) return

        mapView = map
        // On first creation the bundle is null and the map starts fresh. After a restore, the map
        // gets the bundle that onSaveInstanceState stored.
        map.onCreate(savedInstanceState?.getBundle(MAP_STATE_KEY))
        map.getMapAsync(this)
    }

    /**
     * Subclasses call super first and then set the map up.
     */
    override fun onMapReady(googleMap: GoogleMap) {
    }

    /**
     * Called by the activity when this fragment is on top of the container. Does nothing by
     * default.
     */
    open fun onBackPressed() {
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map keeps its own state (camera and so on) in a bundle of its own.
        mapView?.let { map ->
            outState.putBundle(MAP_STATE_KEY, Bundle().also { map.onSaveInstanceState(it) })
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        // Cleared so that the forwarding calls made between this view and a new one do nothing,
        // and the old view is no longer held.
        mapView = null
        super.onDestroyView()
    }

    /**
     * Maps need Google Play services on the device. The check itself throws when the manifest
     * lacks the services version tag, which also counts as no map.
     */
    private fun isMapAvailable(): Boolean {
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        } catch (exception: Exception) {
            false
        }
    }
}
