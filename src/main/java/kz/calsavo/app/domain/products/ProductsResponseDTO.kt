package kz.calsavo.app.domain.products

import kz.calsavo.app.entity.Account

/**
 * Groups a products response: the card data plus the list of accounts.
 */
data class ProductsResponseDTO(
    val cards: CardsResponseDTO,
    val accounts: List<Account>
)
