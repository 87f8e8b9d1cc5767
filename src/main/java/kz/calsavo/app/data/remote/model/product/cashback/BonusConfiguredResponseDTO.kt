/*
 * Response holder carrying only the sendPush flag for bonus configuration.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusConfiguredResponseDTO(
    val sendPush: Boolean
)
