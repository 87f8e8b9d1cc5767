/*
 * Describes a card's issuer and payment system. Gson maps the JSON key logoUrl to logo, and the
 * other keys match the property names.
 */
package kz.calsavo.app.entity

import com.google.gson.annotations.SerializedName

data class CardBinInfo(
    val id: String,
    val name: String,
    val isForteBank: Boolean,
    val paymentSystem: PaymentSystem,
    val issuer: String,
    val issuerCountry: String,
    @SerializedName("logoUrl")
    val logo: String,
) {

    override fun toString(): String {
        return "CardBinInfo(id=$id, name=$name, isForteBank=$isForteBank, paymentSystem=$paymentSystem," +
                " issuer=$issuer, issuerCountry=$issuerCountry, logo=$logo)"
    }
}
