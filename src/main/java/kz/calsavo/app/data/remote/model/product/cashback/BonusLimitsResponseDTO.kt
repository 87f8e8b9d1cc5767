/*
 * Withdrawal limit values; BonusMapper carries over only minAmount from them.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusLimitsResponseDTO(
    val minAmount: Double,
    val minCountSelectedGroup: Int,
    val maxCountSelectedGroup: Int
)
