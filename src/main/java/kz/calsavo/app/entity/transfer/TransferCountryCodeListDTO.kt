/*
 * Gson shape of one country entry. toModel turns it into the parcelable TransferCountryCode with
 * the same four values.
 */
package kz.calsavo.app.entity.transfer

import com.google.gson.annotations.SerializedName

data class TransferCountryCodeListDTO(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("flagUrl")
    val flagUrl: String?,
    @SerializedName("mask")
    val mask: String?
)

/**
 * Copies field by field; a null flagUrl or mask stays null.
 */
fun TransferCountryCodeListDTO.toModel() = TransferCountryCode(
    code = code,
    name = name,
    flagUrl = flagUrl,
    mask = mask
)
