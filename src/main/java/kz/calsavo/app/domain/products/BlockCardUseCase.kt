/*
 * Delegates card blocking to the product operations repository with the product id and reason, and
 * returns its Either of a Throwable or nullable Boolean.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductOperationsRepository
import kz.calsavo.app.entity.CardBlockingReason

class BlockCardUseCase(
    private val repository: ProductOperationsRepository
) {

    suspend operator fun invoke(
        productId: String,
        reason: CardBlockingReason
    ): Either<Throwable, Boolean?> {
        return repository.blockCard(productId, reason)
    }
}
