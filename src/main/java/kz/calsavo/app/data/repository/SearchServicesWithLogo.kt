/*
 * Runs the CDN url lookup and the filtered service search concurrently, then rewrites each service
 * logo into a full CDN path under the current theme.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.entity.PreloadedService

internal suspend fun PaymentsRepository.searchServicesWithLogo(
    scope: CoroutineScope,
    params: String,
    categoryId: String,
): List<PreloadedService> {
    val theme = ThemeStorage.getThemeShortName()

    val cdnRequest = scope.async {
        return@async this@searchServicesWithLogo.searchCdnUrl()
    }

    val serviceRequest = scope.async {
        return@async this@searchServicesWithLogo.searchServicesList(params, categoryId)
    }

    val cdn = cdnRequest.await()
    val services = serviceRequest.await()

    // A logo a.png with theme dark becomes <cdn>/dark/a.png, and copy keeps every other field
    // unchanged.
    return services.map { service ->
        return@map service.copy(
            logo = "$cdn/$theme/${service.logo}"
        )
    }
}
