/*
 * Total bonus balance plus a reassignable list of individual gift bonuses.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class GiftBonusResponseDTO(
    val totalBalance: BalanceDTO,
    var bonuses: List<GiftBonusDTO>
)
