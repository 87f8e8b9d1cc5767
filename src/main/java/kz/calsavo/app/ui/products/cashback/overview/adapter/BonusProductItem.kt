/*
 * Data class holding a bonus product's id, name, number and icon URL, plus two flags, an optional
 * drawable resource and a type that defaults to card.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

import androidx.annotation.DrawableRes

data class BonusProductItem(
    val id: String,
    val name: String,
    val number: String,
    val iconUrl: String,
    val isSelected: Boolean = false,
    val bonusProductItemType: BonusProductItemType = BonusProductItemType.BONUS_FROM_CARD,
    @DrawableRes val iconResource: Int? = null,
    val isDefaultProduct: Boolean = false
)
