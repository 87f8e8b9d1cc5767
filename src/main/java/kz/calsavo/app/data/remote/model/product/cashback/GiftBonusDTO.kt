/*
 * One gift bonus entry; its date is mutable while other fields stay fixed.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

data class GiftBonusDTO(
    val id: String,
    var date: Date,
    val reason: String,
    val bonusBalance: BalanceDTO
)
