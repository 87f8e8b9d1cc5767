/*
 * Forwards a card id to the product details repository to fetch its PAN; CardPanResponse pairs a
 * product id with a PAN.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.domain.repository.ProductDetailsRepository

class GetCardPanUseCase(
    val repository: ProductDetailsRepository
) {

    suspend operator fun invoke(cardId: String) = repository.getCardPan(cardId)

    data class CardPanResponse(
        val productId: String,
        val cardPan: String
    )
}
