/*
 * Singleton that uses a Koin-injected KeyValueStorage to persist a flag for whether service points
 * have been loaded, and the last map location as Gson JSON. Reading the location falls back to
 * fixed default coordinates when nothing is stored, and clearData resets both values.
 */
package kz.calsavo.app.core.storage

import com.google.gson.Gson

import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.dto.ServicePointLocation

import org.koin.core.KoinComponent
import org.koin.core.inject

object ServicePointStorage : KoinComponent {

    private const val KEY_SERVICE_POINT_LOADED = "key_service_point_loaded"
    private const val KEY_LOCATION_COORDINATES = "key_location_coordinates"
    private const val DEFAULT_LATITUDE = 51.126489
    private const val DEFAULT_LONGITUDE = 71.418155

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before any property here
     * is used.
     */
    private val keyValueStorage: KeyValueStorage by inject()

    var isServicePointsLoaded: Boolean
        get() = keyValueStorage.getBooleanValue(KEY_SERVICE_POINT_LOADED, false)
        set(value) = keyValueStorage.setValue(KEY_SERVICE_POINT_LOADED, value)

    var location: ServicePointLocation
        get() = keyValueStorage.getValue(KEY_LOCATION_COORDINATES)
                ?.let { Gson().fromJson(it, ServicePointLocation::class.java) }
                ?: ServicePointLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
        set(value) = keyValueStorage.setValue(KEY_LOCATION_COORDINATES, Gson().toJson(value))

    fun clearData() {
        isServicePointsLoaded = false
        setDefaultLocation()
    }

    fun setDefaultLocation() {
        location = ServicePointLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
    }

    /**
     * The JVM name is changed so it does not clash with the property's generated getLocation
     * accessor.
     */
    @JvmName("locationValue")
    fun getLocation(): ServicePointLocation = location

    @JvmName("locationValue")
    fun setLocation(value: ServicePointLocation) {
        location = value
    }
}
