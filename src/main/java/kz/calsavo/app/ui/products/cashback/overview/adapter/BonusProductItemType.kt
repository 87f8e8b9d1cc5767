/*
 * Enum of the two source types a bonus product item can have.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

enum class BonusProductItemType {
    BONUS_FROM_CARD,
    BONUS_FROM_GIFT
}
