/*
 * Holds the lists of cards and accounts returned together in one response.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity

data class CardsResponseDTO(
    val cards: List<CardEntity>,
    val accounts: List<Account>
)
