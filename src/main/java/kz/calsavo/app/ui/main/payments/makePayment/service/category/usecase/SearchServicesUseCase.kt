/*
 * Searches services by query text, optionally limited to one category, and passes both values
 * unchanged to the repository.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import kz.calsavo.app.data.repository.PaymentsRepository

class SearchServicesUseCase(val repository: PaymentsRepository) {

    suspend operator fun invoke(
        params: String,
        categoryId: String? = null,
    ) = repository.searchServices(params, categoryId)
}
