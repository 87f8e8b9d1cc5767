/*
 * Pairs a status string, tagged with BonusCategoryConfigStatus, with an optional title and
 * message.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusCategoryConfigsResponseDTO(
    @BonusCategoryConfigStatus
    val status: String,
    val title: String?,
    val message: String?,
)
