/*
 * Returns the repository's flow of template-list states as is, so observers receive state updates
 * rather than a one-shot list; nothing is fetched here.
 */
package kz.calsavo.app.domain.payments.templates

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class GetPaymentsTemplatesStateUseCase(
    private val repository: PaymentsRepository
) {
    operator fun invoke(): Flow<State<List<PaymentTemplateWithDetailsV2DTO>>> {
        return repository.getTemplatesStateFlow()
    }

}
