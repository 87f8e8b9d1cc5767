/*
 * Gson model of a response whose optional card carries the recipient account number, issuer name
 * and card type under renamed Kotlin properties.
 */
package kz.calsavo.app.data.remote.model.visaalias

import com.google.gson.annotations.SerializedName

data class VisaAliasResponseDto(
    @SerializedName("card")
    val card: Card?
) {
    class Card(
        @SerializedName("recipientPrimaryAccountNumber")
        val pan: String,
        @SerializedName("issuerName")
        val cardIssuerName: String,
        @SerializedName("cardType")
        val cardTitle: String
    ) {
        /**
         * Takes characters 0 through 5 inclusive, so six in all; throws if pan is shorter than six
         * characters.
         */
        val cardBin get() = pan.substring(0..5)
    }

}
