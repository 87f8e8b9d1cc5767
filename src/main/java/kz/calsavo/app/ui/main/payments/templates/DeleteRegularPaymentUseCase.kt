/*
 * Calls PaymentsApi.deleteRegularPayment and turns the outcome into Either: Right(Unit) on return,
 * or Left with any thrown Exception, including the NullPointerException from a null params.
 */
package kz.calsavo.app.ui.main.payments.templates

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.functional.Either

class DeleteRegularPaymentUseCase(
    val paymentsApi: PaymentsApi
) {
    suspend operator fun invoke(params: String?): Either<Throwable, Unit> {
        return try {
            paymentsApi.deleteRegularPayment(params!!)
            Either.Right(Unit)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }
}
