/*
 * Combines an accumulated balance with a per-category list of BonusByCategoryResponseDTO entries.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusAccumulatedResponseDTO(
    val accumulatedBalance: BalanceDTO,
    val cashBacks: List<BonusByCategoryResponseDTO>
)
