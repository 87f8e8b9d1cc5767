/*
 * Fetches the service categories under a category id by passing the id straight to the repository.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import kz.calsavo.app.data.repository.PaymentsRepository

class GetSubCategoriesUseCase(val repository: PaymentsRepository) {

    suspend operator fun invoke(categoryId: String) = repository.getServiceCategories(categoryId)
}
