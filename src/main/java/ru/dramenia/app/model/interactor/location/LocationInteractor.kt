/*
 * Passes locality search, nearest-locality lookup and current-location requests straight to
 * LocationRepository, adding no logic of its own.
 */
package ru.dramenia.app.model.interactor.location

import ru.dramenia.app.model.repository.location.LocationRepository
import javax.inject.Inject

class LocationInteractor @Inject constructor(private val locationRepository: LocationRepository) {

    fun getLocalities(searchString: String) = locationRepository.getLocalities(searchString)

    fun getNearestLocality() = locationRepository.getNearestLocality()

    fun getLocation() = locationRepository.getLocation()
}
