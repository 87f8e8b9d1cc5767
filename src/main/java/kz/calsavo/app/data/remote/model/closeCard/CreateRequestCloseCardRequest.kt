/*
 * Request body for creating a close-card request. extId and accountId default to null, so callers
 * may pass only the profile and request ids.
 */
package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName

data class CreateRequestCloseCardRequest(
    @SerializedName("profileId")
    val profileId: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("extId")
    val extId: String? = null,
    @SerializedName("accountId")
    val accountId: String? = null
)
