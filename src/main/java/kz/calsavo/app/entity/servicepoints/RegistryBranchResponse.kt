/*
 * Holds one branch record: names, status, city, optional address, pickup and delivery flags,
 * coordinates, weekly schedule and client type.
 */
package kz.calsavo.app.entity.servicepoints

data class RegistryBranchResponse(
    val id: String,
    val name: String,
    val lang: String,
    val order: Int,
    val status: BranchStatus,
    val code: String,
    val cityId: String,
    val address: String?,
    val hasPickup: Boolean,
    val hasDelivery: Boolean,
    val latitude: Double,
    val longitude: Double,
    val schedule: ScheduleResponse,
    val clientType: ClientType
)
