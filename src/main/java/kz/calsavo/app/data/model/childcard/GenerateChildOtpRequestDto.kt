/*
 * Data class serialized by Gson, sending iin, identifier and registrationCityId under the same
 * JSON keys.
 */
package kz.calsavo.app.data.model.childcard

import com.google.gson.annotations.SerializedName

data class GenerateChildOtpRequestDto(
    @SerializedName("iin")
    val iin: String,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("registrationCityId")
    val registrationCityId: String,
)
