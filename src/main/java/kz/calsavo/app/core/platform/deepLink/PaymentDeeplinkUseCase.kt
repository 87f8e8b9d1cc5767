/*
 * Finds a payment service category by ID in the repository's category list, where the ID may match
 * either a category's id or its actionId.
 */
package kz.calsavo.app.core.platform.deepLink

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.ServiceCategory

class PaymentDeeplinkUseCase(
    private val paymentsRepository: PaymentsRepository
) {
    suspend operator fun invoke(categoryId: String): ServiceCategory? {
        val categoriesResult = paymentsRepository.getServiceCategories()
        if (categoriesResult is Either.Right) {
            // The last matching category wins
            categoriesResult.b.categories.reversed().forEach { category ->
                if (category.id == categoryId || category.actionId == categoryId) {
                    // Because forEach is inlined, this return exits invoke itself.
                    return category
                }
            }
        }
        // Reached when the fetch returns Left or when no category matches. Any fetch error is
        // dropped at this point.
        return null
    }
}
