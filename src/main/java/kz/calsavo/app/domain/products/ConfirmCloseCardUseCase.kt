/*
 * Passes a close-card confirmation request straight to ProductsRepository.closeCard and returns
 * its Either result as is, without mapping or handling failures.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardResponse
import kz.calsavo.app.domain.repository.ProductsRepository

class ConfirmCloseCardUseCase(private val productsRepository: ProductsRepository) {
    suspend operator fun invoke(request: ConfirmCloseCardRequest): Either<Throwable, ConfirmCloseCardResponse> =
        productsRepository.closeCard(request)
}
