/*
 * Request body carrying only the otp string, serialized under JSON key otp.
 */
package kz.calsavo.app.data.model.childcard

import com.google.gson.annotations.SerializedName

data class RegisterChildRequestDto(
    @SerializedName("otp")
    val otp: String
)
