/*
 * Looks up the mobile provider service for a given number string by delegating to the repository,
 * which returns either an error or the Service.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.Service

class GetMobileProviderServiceUseCase(
    private val paymentsRepository: PaymentsRepository
) {

    suspend operator fun invoke(params: String): Either<Throwable, Service> {
        return paymentsRepository.getMobileProviderServiceByNumber(params)
    }

}
