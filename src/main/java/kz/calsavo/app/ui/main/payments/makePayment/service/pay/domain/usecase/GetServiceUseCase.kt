/*
 * Loads a service by id through the repository. The optional serviceViewSid defaults to null, so
 * callers may leave it out, and the repository's Either result is returned unchanged.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.Service

class GetServiceUseCase(
        private val paymentsRepository: PaymentsRepository
) {
    suspend operator fun invoke(serviceId: String, serviceViewSid: String? = null): Either<Throwable, Service> =
            paymentsRepository.getService(
                    serviceId = serviceId,
                    serviceViewSid = serviceViewSid
            )
}
