/*
 * Carries the card external id and account number for the credit details screen to and from a
 * Bundle, keyed by the property names.
 */
package kz.calsavo.app.ui.products.loans.details.credit

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreditDetailsFragmentArgs(
    val cardExternalId: String,
    val accountNumber: String
) : NavArgs {
    /**
     * Writes both values with putString under the same keys that fromBundle reads, so renaming a
     * key means changing both sides.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardExternalId", this.cardExternalId)
        result.putString("accountNumber", this.accountNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditDetailsFragmentArgs {
            // Points the bundle at this class's loader before any key is read, so unparceling uses
            // it.
            bundle.setClassLoader(CreditDetailsFragmentArgs::class.java.classLoader)
            val __cardExternalId : String?
            if (bundle.containsKey("cardExternalId")) {
                __cardExternalId = bundle.getString("cardExternalId")
                if (__cardExternalId == null) {
                    throw IllegalArgumentException("Argument \"cardExternalId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardExternalId\" is missing and does not have an android:defaultValue")
            }
            val __accountNumber : String?
            if (bundle.containsKey("accountNumber")) {
                __accountNumber = bundle.getString("accountNumber")
                if (__accountNumber == null) {
                    throw IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue")
            }
            return CreditDetailsFragmentArgs(__cardExternalId, __accountNumber)
        }
    }
}
