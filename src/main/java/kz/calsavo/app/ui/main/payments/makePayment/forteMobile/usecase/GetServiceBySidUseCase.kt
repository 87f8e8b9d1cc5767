/*
 * Use case that asks the payments repository for the service with the given sid and returns either
 * the failure or the service.
 */
package kz.calsavo.app.ui.main.payments.makePayment.forteMobile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.Service

class GetServiceBySidUseCase(
    private val paymentsRepository: PaymentsRepository
) {
    suspend operator fun invoke(params: String): Either<Throwable, Service> =
        paymentsRepository.getServiceBySid(params)
}
