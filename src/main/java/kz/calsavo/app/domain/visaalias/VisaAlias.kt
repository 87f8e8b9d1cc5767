/*
 * Holds an alias's card data and derives display values from the pan: a masked tail, and the
 * payment system chosen by its first digit.
 */
package kz.calsavo.app.domain.visaalias

import kz.calsavo.app.entity.PaymentSystem

data class VisaAlias(val pan: String, val cardIssuerName: String, val cardTitle: String, val cardLogoUrl: String, val isForteBank: Boolean) {

    /**
     * For example, a pan ending in 1234 gives ****1234.
     */
    val maskedBin: String
        get() = "****${pan.takeLast(4)}"

    val paymentSystem: PaymentSystem
        get() = when (pan[0]) {
                '5' -> PaymentSystem.MASTER_CARD
                '4' -> PaymentSystem.VISA
                else -> PaymentSystem.UNKNOWN
            }
}
