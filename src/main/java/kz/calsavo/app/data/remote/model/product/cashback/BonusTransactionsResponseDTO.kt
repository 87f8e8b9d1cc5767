/*
 * Wraps the list of transaction items returned in one response.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusTransactionsResponseDTO(
    val transactions: List<BonusTransactionItemResponseDTO>
)
