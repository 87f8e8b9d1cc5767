/*
 * Sealed Parcelable supertype for the point response types, giving them shared fields so they can
 * be parcelled and handled together.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcelable

/**
 * Нужен как обертка для типов response
 */
internal sealed interface ServicePointResponse: Parcelable {
    val id: String
    val name: String
    val address: String?
    val latitude: Double
    val longitude: Double
    val schedule: ScheduleResponse
    val cityId: String
    val pointType: ServicePointType
}
