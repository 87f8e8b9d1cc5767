/*
 * Describes one category's cashback balance along with its id, name, description, type string and
 * logo URL.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusByCategoryResponseDTO(
    val categoryId: String,
    val cashBackBalance: BalanceDTO,
    val name: String,
    val description: String,
    val categoryType: String,
    val logoUrl: String
)
