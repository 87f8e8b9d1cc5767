/*
 * Response model for a card reissue request, returning an order ID and a message.
 */
package kz.calsavo.app.data.remote.model.product

data class ReissueOnlineCardResponseDto(
    val orderId: String, val message: String
)
