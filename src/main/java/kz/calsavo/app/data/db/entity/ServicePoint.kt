/*
 * Defines the common shape of a service point: identity, location, schedule, city and type. Its
 * update date and distance are mutable, so they can change after construction.
 */
package kz.calsavo.app.data.db.entity

import java.util.Date

import kz.calsavo.app.entity.servicepoints.ServicePointType

abstract class ServicePoint {
    abstract val id: String
    abstract val name: String
    abstract val address: String?
    abstract val latitude: Double
    abstract val longitude: Double
    abstract val schedule: Schedule
    abstract val cityId: String
    abstract val pointType: ServicePointType
    abstract var updateDate: Date
    abstract var distance: Double?
}
