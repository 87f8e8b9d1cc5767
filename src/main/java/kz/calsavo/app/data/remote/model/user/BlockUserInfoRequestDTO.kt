/*
 * Request body that pairs a phone number with a smartPushId.
 */
package kz.calsavo.app.data.remote.model.user

data class BlockUserInfoRequestDTO(
    val phone: String,
    val smartPushId: String
)
