/*
 * Looks up localities by search string or by the device's position, joining runtime-permission
 * checks, RxLocation position data and LocalityService network calls. Server responses go through
 * fetchData and the mapper into domain Locality objects, and are delivered on the ui scheduler.
 * The public getNearestLocality reads the last known position and passes its coordinates to the
 * private overload. Both location methods check permission when subscribed and emit
 * NoPermissionException if it is missing.
 */
package ru.dramenia.app.model.repository.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper
import ru.dramenia.app.model.exception.NoPermissionException
import ru.dramenia.app.model.system.schedulers.SchedulersProvider
import ru.dramenia.app.model.data.net.service.LocalityService

/**
 * Репозиторий работы с геолокацией
 */
class LocationRepository @Inject constructor(private val localityService: LocalityService,
                                             private val context: Context,
                                             private val rxLocation: RxLocation,
                                             private val schedulers: SchedulersProvider,
                                             private val localityResponseToDomainMapper: LocalityResponseToDomainMapper) {

    companion object {
        /**
         * Milliseconds, as setInterval expects: 10 * 1000 = 10000 ms, so updates are requested
         * about every 10 seconds.
         */
        private const val LOCATION_REQUEST_INTERVAL = 10 * 1000L
        private const val LOCATION_REQUEST_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        /**
         * Fixed size argument sent with every search, alongside the literal 1.
         */
        private const val localitiesQuerySize = 1000
    }

    /**
     * Метод получения списка локаций по запросу
     */
    fun getLocalities(searchString: String): Single<List<Locality>> {
        // Network work runs on the io scheduler, and results are observed on the ui scheduler so
        // callers can update views directly.
        return localityService.getLocalities(searchString, 1, localitiesQuerySize)
                .fetchData()
                .map { localityResponseToDomainMapper.map(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Метод получения ближайшей локации относительно положения пользователя
     */
    fun getNearestLocality(): Single<Locality> {
        // defer postpones the permission check to each subscription, so a permission granted after
        // this Single is built is still seen.
        return Single.defer {
            if (checkPermission()) {
                // Only the cached last position is used; no fresh location fix is requested here.
                rxLocation.location()
                        .lastLocation()
                        .flatMapSingle { getNearestLocality(it.latitude, it.longitude) }
            } else {
                Single.error(NoPermissionException())
            }
        }
    }

    /**
     * Метод получения Observable для обновления положения пользователя
     */
    fun getLocation(): Observable<Location> {
        return Observable.defer {
            if (checkPermission()) {
                val locationRequest = LocationRequest()
                        .setPriority(LOCATION_REQUEST_PRIORITY)
                        .setInterval(LOCATION_REQUEST_INTERVAL)

                // The labelled return leaves only the defer lambda; the stream keeps emitting
                // until the subscriber disposes it.
                return@defer rxLocation.location().updates(locationRequest)
            } else {
                Observable.error(NoPermissionException())
            }
        }
    }

    /**
     * Метод получения ближайшей локации
     */
    private fun getNearestLocality(lat: Double, lon: Double): Single<Locality> {
        return localityService.getNearestLocality(lat, lon)
                .fetchData()
                .map { localityResponseToDomainMapper.map(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Метод проверки разрешений
     */
    private fun checkPermission(): Boolean {
        // Below API 23 (M) there are no runtime permissions, so this returns true. From API 23 on,
        // both fine and coarse location must be granted, so either one alone gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)

    }
}
