/*
 * Reply to creating a close-card request: an integer status and a message, mapped by Gson by name.
 */
package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName

data class CreateRequestCloseCardResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String
)
