/*
 * Carries the details screen's single required argument, cardExternalId, to and from a Bundle.
 * toBundle writes it under the key "cardExternalId", and fromBundle reads the same key back.
 * fromBundle throws IllegalArgumentException when the key is missing or holds null, so any
 * instance it builds holds a non-null id.
 */
package kz.calsavo.app.ui.products.loans.details.credit_by_cash

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditByCashDetailsFragmentArgs(
    val cardExternalId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("cardExternalId", this.cardExternalId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CreditByCashDetailsFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read.
            __bundle.setClassLoader(CreditByCashDetailsFragmentArgs::class.java.classLoader)
            val __cardExternalId : String?
            if (__bundle.containsKey("cardExternalId")) {
                __cardExternalId = __bundle.getString("cardExternalId")
                // The key is present but its value is null, for example after
                // putString("cardExternalId", null), and that is rejected too.
                if (__cardExternalId == null) {
                    throw IllegalArgumentException("Argument \"cardExternalId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardExternalId\" is missing and does not have an android:defaultValue")
            }
            return CreditByCashDetailsFragmentArgs(__cardExternalId)
        }
    }
}
