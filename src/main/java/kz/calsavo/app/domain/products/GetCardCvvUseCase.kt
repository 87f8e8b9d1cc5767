/*
 * Fetches the CVV for a product id from ProductDetailsRepository and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductDetailsRepository

class GetCardCvvUseCase(val repository: ProductDetailsRepository) {
    suspend operator fun invoke(productId: String): Either<Throwable, String?> = repository.getCardCVV(productId)
}
