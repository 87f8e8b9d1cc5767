/*
 * Request body carrying a profile id and a request id, which Gson writes under JSON keys that
 * match the property names.
 */
package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName

data class CheckStatusCloseCardRequest(
    @SerializedName("profileId")
    val profileId: String,
    @SerializedName("requestId")
    val requestId: String
)
