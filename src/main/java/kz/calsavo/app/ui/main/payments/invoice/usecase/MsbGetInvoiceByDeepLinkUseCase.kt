/*
 * Fetches an invoice with its details from a single compound identifier that arrives through a
 * deep link, by calling PaymentsRepository.getInvoiceByDeepLink.
 */
package kz.calsavo.app.ui.main.payments.invoice.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO

/**
 * Use case that get payment invoice by deep link.
 */
class MsbGetInvoiceByDeepLinkUseCase(
    private val repository: PaymentsRepository
) {

    /**
     * The compound id is passed through untouched, and the repository's Either result is returned
     * as is.
     */
    suspend operator fun invoke(
        compoundId: String
    ): Either<Throwable, PaymentInvoiceWithDetailsDTO> =
        repository.getInvoiceByDeepLink(compoundId)
}
