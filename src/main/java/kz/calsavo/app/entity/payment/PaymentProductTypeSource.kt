/*
 * Pairs each product kind with a string value that toString returns instead of the name.
 */
package kz.calsavo.app.entity.payment

enum class PaymentProductTypeSource(val value: String) {
    FORTE_CARD("FORTE_CARD"),
    FOREIGN_CARD("FOREIGN_CARD"),
    FORTE_ACCOUNT("FORTE_ACCOUNT");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Returns null when no value matches, including null input; matching is case-sensitive.
         */
        fun fromValue(value: String?): PaymentProductTypeSource? = PaymentProductTypeSource.values().find { it.value == value }
    }

}
