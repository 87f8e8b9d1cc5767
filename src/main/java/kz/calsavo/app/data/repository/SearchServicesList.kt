/*
 * Searches services by query and category within the profile's region, and drops hidden or deleted
 * entries.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.entity.PreloadedService

internal suspend fun PaymentsRepository.searchServicesList(
    params: String,
    categoryId: String,
): List<PreloadedService> {
    // Null when no payment profile or region is stored.
    val regionId = ProfileStorage.paymentProfile?.serviceRegion?.id

    val result = this.paymentsApi.searchServices(params, categoryId, regionId)
    return result.filter { service ->
        service.hidden.not() && service.isDeleted.not()
    }
}
