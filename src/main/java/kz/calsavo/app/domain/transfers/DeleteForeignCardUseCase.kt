/*
 * Forwards a product id to UserRepository.deleteForeignCard and returns that call's result
 * unchanged.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.domain.repository.UserRepository

class DeleteForeignCardUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(productId: String) = repository.deleteForeignCard(productId)
}
