/*
 * Immutable model for one selectable bonus category row and its display text.
 */
package kz.calsavo.app.ui.products.cashback.categories

data class BonusCategoryItem(
    val id: Long,
    val title: String,
    val iconUrl: String,
    val bonusValue: String,
    val description: String,
    val bonusTokenValue: String?
)
