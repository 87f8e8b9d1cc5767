/*
 * Selectable entries built from accounts and cards: a plain account, a card, or a blocked card
 * paired with its account, each carrying its own selected flag.
 */
package kz.calsavo.app.ui.main.home.view.pager

import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity

sealed class ProductItem {

    abstract val selected: Boolean

    data class AccountItem(
        val account: Account,
        override val selected: Boolean
    ) : ProductItem()

    data class CardItem(
        val card: CardEntity,
        override val selected: Boolean
    ) : ProductItem()

    data class BlockedCardItem(
        val card: CardEntity,
        val account: Account,
        override val selected: Boolean
    ) : ProductItem()
}
