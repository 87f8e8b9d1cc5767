/*
 * Response body whose only field, phone, is read from JSON key phone.
 */
package kz.calsavo.app.data.model.childcard

import com.google.gson.annotations.SerializedName

data class GetParentPhoneResponseDto(
    @SerializedName("phone")
    val phone: String
)
