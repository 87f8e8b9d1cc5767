/*
 * Holds a money amount as a Double together with its currency string.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BalanceDTO(
    val amount: Double,
    val currency: String
)
