/*
 * Fetches one service and the CDN settings in parallel, then maps the service DTO to a Service
 * whose logos are built from the CDN url.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.toService

internal suspend fun PaymentsRepository.getServiceDetails(
    scope: CoroutineScope,
    serviceId: String,
    serviceViewSid: String,
): Service {
    val urlRequest = scope.async {
        return@async paymentsApi.getCdnSettings()
    }

    val serviceRequest = scope.async {
        return@async paymentsApi.getServiceV2(serviceId, serviceViewSid)
    }

    // Awaiting the url first does not serialize the calls, since both requests were already
    // started above.
    val url = urlRequest.await().url
    val serviceDto = serviceRequest.await()

    return serviceDto.toService(
        updateLogo = serviceMapper(
            cdnUrl = url,
        ),
    )
}
