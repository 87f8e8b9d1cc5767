/*
 * Response model for an online card reissue, holding a processing-or-success status and a message.
 */
package kz.calsavo.app.data.remote.model.product

data class GetReissueOnlineCardResponseDto(
    val status: Status,
    val message: String
) {
    enum class Status {
        PROCESSING,
        SUCCESS
    }
}
