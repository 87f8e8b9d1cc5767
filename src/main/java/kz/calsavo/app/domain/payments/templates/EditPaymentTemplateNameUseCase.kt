/*
 * Sends an edited payment template to the repository to change its name, and returns the
 * repository's Either of a Throwable or the edit response.
 */
package kz.calsavo.app.domain.payments.templates

import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.EditPaymentTemplateResponseDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class EditPaymentTemplateNameUseCase(
    private val repository: PaymentsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    suspend operator fun invoke(
        template: PaymentTemplateWithDetailsV2DTO
    ): Either<Throwable, EditPaymentTemplateResponseDTO> {
        // The repository call runs on the provider's io context, so callers on any dispatcher can
        // invoke this, and the result comes back to the caller's context.
        return withContext(coroutineContextProvider.io) {
            repository.editPaymentTemplateName(template)
        }
    }
}
