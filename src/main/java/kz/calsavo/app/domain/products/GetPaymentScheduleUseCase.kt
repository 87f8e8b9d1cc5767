package kz.calsavo.app.domain.products

import kz.calsavo.app.domain.repository.ProductOperationsRepository

/**
 * Passes a product id and its branch and contract ids straight to the operations repository to get
 * its payment schedule.
 */
class GetPaymentScheduleUseCase(
        private val repository: ProductOperationsRepository
) {
    suspend operator fun invoke(productId: String, branchId: Long, contractId: Long) =
            repository.getPaymentSchedule(productId, branchId, contractId)
}
