/*
 * Holds a balance and two flags, of which only isCategorySelected is nullable.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusBalanceResponseDTO(
    val balance: BalanceDTO,
    val isCategorySelected: Boolean?,
    val bonusPurchaseStatus: Boolean,
)
