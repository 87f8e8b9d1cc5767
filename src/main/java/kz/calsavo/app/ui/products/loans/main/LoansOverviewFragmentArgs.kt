/*
 * Carries two required string arguments, card external id and account number, for a navigation
 * destination. toBundle writes them into a Bundle and fromBundle reads and checks them. Both
 * methods use the same keys, "cardExternalId" and "accountNumber", so renaming a key on one side
 * only breaks the round trip.
 */
package kz.calsavo.app.ui.products.loans.main

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoansOverviewFragmentArgs(
    val cardExternalId: String,
    val accountNumber: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardExternalId", this.cardExternalId)
        result.putString("accountNumber", this.accountNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoansOverviewFragmentArgs {
            // The class loader is set before any value is read so that unparcelling uses this
            // app's loader.
            bundle.classLoader = LoansOverviewFragmentArgs::class.java.classLoader
            val __cardExternalId : String?
            if (bundle.containsKey("cardExternalId")) {
                __cardExternalId = bundle.getString("cardExternalId")
                // A key that is present but holds null is rejected, just as a missing key is, so
                // the returned object never holds a null field.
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
            return LoansOverviewFragmentArgs(__cardExternalId, __accountNumber)
        }
    }
}
