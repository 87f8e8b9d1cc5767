/*
 * Cancels a payment invoice by handing the service and invoice ids to
 * PaymentsRepository.cancelInvoice, and exposes this as a suspending callable object.
 */
package kz.calsavo.app.ui.main.payments.invoice.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.CancelInvoiceResponseDTO

class MsbCancelUseCase(
    private val repository: PaymentsRepository,
) {

    /**
     * The repository call takes invoiceId before serviceId, which is the reverse of this method's
     * parameter order.
     */
    suspend operator fun invoke(serviceId: String, invoiceId: String):
            Either<Throwable, CancelInvoiceResponseDTO> =
        repository.cancelInvoice(invoiceId, serviceId)
}
