/*
 * Reply to a confirmation: a numeric status code and a non-null message.
 */
package kz.calsavo.app.data.remote.model.closeCard

data class ConfirmCloseCardResponse(
    val status: Int,
    val message: String
)
