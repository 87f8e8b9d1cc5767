package kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.dto

/**
 * The last location the service point map was centred on, kept by ServicePointStorage (as JSON).
 */
data class ServicePointLocation(
    val latitude: Double,
    val longitude: Double,
)
