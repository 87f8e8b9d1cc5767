/*
 * Fetches the templates in their current order from the repository and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.ui.main.payments.templates.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository

class GetReorderTemplateUseCase(private val repository: PaymentsRepository) {
    suspend operator fun invoke(): Either<Throwable, List<TemplateOrderItem>> {
        return repository.getReorderTemplateList()
    }
}
