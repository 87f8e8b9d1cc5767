/*
 * Fetches the minimum, maximum and required bonus amount limits for a service within a category.
 * The repository's Either result is returned as is, errors included.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository

class GetMinMaxAmountLimitUseCase(
        private val paymentsRepository: PaymentsRepository
) {

    suspend operator fun invoke(
            serviceId: String,
            serviceCategoryId: String
    ): Either<Throwable, MinMaxAmountLimitResult> =
            paymentsRepository.getMinMaxAmountLimit(
                    serviceId,
                    serviceCategoryId
            )

}
