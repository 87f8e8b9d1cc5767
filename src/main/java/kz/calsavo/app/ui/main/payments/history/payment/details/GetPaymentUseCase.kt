/*
 * Fetches one payment's details from the repository, returning failures as an Either Left instead
 * of throwing.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResult

class GetPaymentUseCase(
    private val paymentsRepository: PaymentsRepository
) {
    data class Params(val paymentId: String)

    suspend operator fun invoke(params: Params?): Either<Throwable, PaymentDetailsResult> {
        /**
         * Null params short-circuit to a MissingParamsException Left without calling the
         * repository.
         */
        if (params == null) {
            return Either.Left(
                MissingParamsException("Missing paymentId. Provide it to GetPaymentUseCase")
            )
        }
        /**
         * The repository's Either is returned as is.
         */
        return paymentsRepository.getPayment(params.paymentId)
    }
}
