/*
 * Single flag telling whether bonuses are used on a purchase.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusUseOnPurchaseDTO(
    val useBonus: Boolean
)
