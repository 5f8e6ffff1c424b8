/*
 * Shows a map with one custom marker per company passed in the fragment arguments, and opens a
 * bottom sheet with that company's card when its marker is tapped. onMapReady clears and rebuilds
 * all markers, fits the camera around them and wires the map and marker click listeners. Each
 * marker icon is an inflated pin layout drawn into a drawing cache, and as Glide loads the company
 * image into that pin, updateIcon redraws the cache onto the marker found by company id in
 * markers. My-location display is switched on once the fine-location permission is granted,
 * whether that happens before or after the map is ready.
 */
package ru.dramenia.app.ui.company.features.map

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_companies_map.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyMapData
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.company.features.map.CompaniesMapPresenter
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapView
import ru.dramenia.app.ui.global.BaseMapFragment
import ru.dramenia.app.ui.global.GlideApp
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import toothpick.Toothpick

@RuntimePermissions
class CompaniesMapFragment : BaseMapFragment(), CompaniesMapView {

    companion object {

        private const val ARG_COMPANIES = "arg_companies"

        fun newInstance(params: CompaniesMapStartParams) =
            CompaniesMapFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(ARG_COMPANIES, ArrayList(params.data))
                }
            }
    }

    @InjectPresenter
    lateinit var presenter: CompaniesMapPresenter

    override val layoutRes = R.layout.fragment_companies_map

    /**
     * Maps company id to its marker, both to find the marker whose icon must be redrawn and,
     * searched in reverse, to find the company behind a tapped marker. A duplicate id overwrites
     * the earlier entry, so the earlier marker loses its mapping.
     */
    private val markers = HashMap<Long, Marker>()

    /**
     * Read from the arguments on every access rather than cached; missing arguments or a missing
     * key give an empty list.
     */
    private val companies: List<CompanyMapData>
        get() {
            return arguments?.getParcelableArrayList(ARG_COMPANIES) ?: emptyList()
        }

    private val adapter by lazy { CompanyMapDataAdapter() }

    @ProvidePresenter
    fun providePresenter(): CompaniesMapPresenter {
        // Moxy reaches this method through the generated binder's providePresenter.
        return Toothpick.openScope("main_activity_scope").getInstance(CompaniesMapPresenter::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<AppBar>(R.id.appBar).setTitle(
            requireContext().getConfigString("page_map"))

        view!!.findViewById<AppBar>(R.id.appBar).setNavigationListener(iconShortName = "mat/ic_arrow_back:000000",  listener = {
            presenter.onBackPressed()
        })

        // These three settings keep the sheet hidden with no peek height until showCompanyInfo
        // expands it, and let a map click hide it again.
        BottomSheetBehavior.from(companyInfoLayout).state = BottomSheetBehavior.STATE_HIDDEN
        BottomSheetBehavior.from(companyInfoLayout).peekHeight = 0
        BottomSheetBehavior.from(companyInfoLayout).isHideable = true

        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompaniesMapFragment.adapter
            setHasFixedSize(true)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Kept so that grantPermission can turn on location display if the permission arrives
        // after the map is ready.
        this.googleMap = googleMap

        // Covers a permission that was granted before the map became ready.
        if (isMyLocationEnabled) {
            googleMap.isMyLocationEnabled = true
        }

        // Also limits how far the bounds camera zooms in when all companies share one point.
        googleMap.setMaxZoomPreference(16.25f)

        // Clearing both together keeps markers in step with the map if onMapReady runs again.
        markers.clear()
        googleMap.clear()

        val builder = LatLngBounds.Builder()

        companies.forEach { company ->
            addMarker(company, googleMap)
            builder.include(LatLng(company.latitude, company.longitude))
        }
        // builder.build() throws IllegalStateException when no point was included, that is, when
        // companies is empty, and moveCamera with bounds can throw it before the map is laid out;
        // either way the camera simply stays where it is.
        try {
            val padding = resources.getDimensionPixelOffset(R.dimen.map_bounds_padding)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }

        // A tap on empty map area hides the company sheet.
        googleMap.setOnMapClickListener {
            BottomSheetBehavior.from(companyInfoLayout).state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun requestPermission() {
        // grantPermissionWithPermissionCheck is generated by PermissionsDispatcher from the
        // @NeedsPermission method below: it calls grantPermission directly if the permission is
        // already held and otherwise asks for it.
        this@CompaniesMapFragment.grantPermissionWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result to the generated helper, which calls grantPermission when the
        // permission was granted.
        this@CompaniesMapFragment.onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun grantPermission() {
        isMyLocationEnabled = true
        googleMap?.isMyLocationEnabled = true
    }

    private fun addMarker(companyData: CompanyMapData, map: GoogleMap) {

        // Each company gets its own freshly inflated pin view; when the fragment has no activity
        // this is null and no marker is added.
        val marker = this.getMarkerIcon()

        marker?.let { view ->
            context?.let { safeContext ->
                val companyId = companyData.id
                val position = LatLng(companyData.latitude, companyData.longitude)

                val mapPinImage = view.findViewById<ImageView>(R.id.mapPinImage)

                val markerOptions = MarkerOptions().position(position).title(companyData.name?.title)

                // The listener is replaced on every addMarker call, but each copy does the same
                // lookup. first() expects the tapped marker to be present in markers.
                map.setOnMarkerClickListener { m ->
                    markers.filterValues { m.id == it.id }.keys.first().let { companyId ->
                        companies.filter { it.id == companyId }.firstOrNull()?.let { company ->
                            showCompanyInfo(company)
                        }
                    }
                    // Returning false lets the map also run its default behaviour, centring on the
                    // marker and showing the info window with the company title.
                    false
                }

                val marker = map.addMarker(markerOptions)
                // Stored before the image load starts so the Glide callbacks below can find this
                // marker through updateIcon.
                markers[companyData.id] = marker

                val pinInnerImageSize = resources.getDimensionPixelSize(R.dimen.map_pin_inside_icon_width)

                // The image goes into the offscreen pin view, which is never shown itself, so
                // every callback redraws the marker icon from it.
                GlideApp.with(safeContext).asBitmap().load(companyData.image)
                    .placeholder(R.drawable.placeholder_image_round)
                    .error(R.drawable.placeholder_image_round)
                    .override(pinInnerImageSize, pinInnerImageSize)
                    .circleCrop()
                    .into(object : BitmapImageViewTarget(mapPinImage) {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)

                            // The placeholder has just been set, so the marker first shows the pin
                            // with the placeholder image.
                            updateIcon(companyId, view)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)

                            updateIcon(companyId, view)
                        }

                        override fun setResource(resource: Bitmap?) {
                            // A null result leaves the last drawn icon in place.
                            if (resource == null) return

                            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.view.resources, resource)
                            circularBitmapDrawable.isCircular = true

                            mapPinImage.setImageDrawable(circularBitmapDrawable)

                            updateIcon(companyId, view)
                        }
                    })
            }
        }
    }

    override fun showCompanyInfo(companyData : CompanyMapData) {
        BottomSheetBehavior.from(companyInfoLayout).state = BottomSheetBehavior.STATE_EXPANDED
        adapter.setData(listOf(companyData))
    }

    /**
     * Invalidates the pin view and then copies its drawing cache onto the marker. Does nothing
     * when the company has no marker, for example after markers was cleared.
     */
    internal fun updateIcon(companyId: Long, view: View) {
        markers.get(companyId)?.let { marker ->
            view.invalidate()
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(view.getDrawingCache()))
        }
    }

    private var googleMap: GoogleMap? = null
    private var isMyLocationEnabled: Boolean = false

    private fun getMarkerIcon(): View? {
        val activity = activity ?: return null

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val markerView = inflater.inflate(R.layout.layout_map_pin,null) as ViewGroup

        val mapPinBackground = markerView.findViewById<ImageView>(R.id.mapPinBackground)

        IconLoader.loadBitmapResource(requireContext(), "ic_map_pin") { bitmap ->
            mapPinBackground.background = BitmapDrawable(mapPinBackground.resources, bitmap)
        }

        // Lay out the pin offscreen and cache its drawing so it can be used as a marker bitmap
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // An unspecified measure spec lets the pin take its natural size from the layout.
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        markerView.isDrawingCacheEnabled = true
        markerView.invalidate()
        markerView.buildDrawingCache()

        return markerView
    }

    /**
     * Shows at most the one company passed to setData and forwards clicks on its title and
     * contacts to the presenter.
     */
    inner class CompanyMapDataAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = ArrayList()
            delegatesManager.addDelegate(CompanyMapDataAdapterDelegate(
                onTitleClickListener = {
                    presenter.onTitleClick(it)
                },
                onContactClickListener = {
                    presenter.onInfoItemClick(it)
                }
            ))

            setHasStableIds(true)
        }

        /**
         * Replaces the whole list and redraws all rows.
         */
        fun setData(data: List<CompanyMapData>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
