/*
 * Gson-mapped reply pairing an integer status with a message string, each bound to its JSON key.
 */
package kz.calsavo.app.data.remote.model.user.verify_child

import com.google.gson.annotations.SerializedName

data class VerifyChildResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String
)
