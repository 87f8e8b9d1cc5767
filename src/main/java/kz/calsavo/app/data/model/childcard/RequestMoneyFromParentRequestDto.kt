/*
 * Request body with amount as a Double, plus currency, iban and message strings, each under its
 * matching JSON key.
 */
package kz.calsavo.app.data.model.childcard

import com.google.gson.annotations.SerializedName

data class RequestMoneyFromParentRequestDto(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("iban")
    val iban: String,
    @SerializedName("message")
    val message: String
)
