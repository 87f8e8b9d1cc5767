/*
 * Holds the profile and request identifiers sent to confirm a card closure.
 */
package kz.calsavo.app.data.remote.model.closeCard

data class ConfirmCloseCardRequest(
    val profileId: String,
    val requestId: String
)
