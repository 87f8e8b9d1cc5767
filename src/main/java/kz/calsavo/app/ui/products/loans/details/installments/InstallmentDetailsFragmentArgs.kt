/*
 * Carries the installment id and the payment-active flag between navigation and a Bundle. The key
 * strings used when writing must match those used when reading, or the values are lost.
 */
package kz.calsavo.app.ui.products.loans.details.installments

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstallmentDetailsFragmentArgs(
    val installmentId: String,
    val isInstallmentPaymentActive: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("installmentId", this.installmentId)
        result.putBoolean("isInstallmentPaymentActive", this.isInstallmentPaymentActive)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentDetailsFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = InstallmentDetailsFragmentArgs::class.java.classLoader
            // The installment id is required: the call throws IllegalArgumentException both when
            // the key is absent and when it holds null.
            val __installmentId : String?
            if (bundle.containsKey("installmentId")) {
                __installmentId = bundle.getString("installmentId")
                if (__installmentId == null) {
                    throw IllegalArgumentException("Argument \"installmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"installmentId\" is missing and does not have an android:defaultValue")
            }
            val __isInstallmentPaymentActive : Boolean
            // If the flag is absent, it falls back to false, the same default the constructor
            // uses.
            if (bundle.containsKey("isInstallmentPaymentActive")) {
                __isInstallmentPaymentActive = bundle.getBoolean("isInstallmentPaymentActive")
            } else {
                __isInstallmentPaymentActive = false
            }
            return InstallmentDetailsFragmentArgs(__installmentId, __isInstallmentPaymentActive)
        }
    }
}
