/*
 * Forwards invoice edit parameters to the payments repository and returns its Either as is: a
 * Throwable on the left, or Unit on success.
 */
package kz.calsavo.app.domain.payments.invoice

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.model.payments.EditInvoiceParams

class EditInvoiceUseCase(
    private val paymentsRepository: PaymentsRepository
) {
    suspend operator fun invoke(params: EditInvoiceParams): Either<Throwable, Unit> {
        return paymentsRepository.editInvoice(params)
    }

}
