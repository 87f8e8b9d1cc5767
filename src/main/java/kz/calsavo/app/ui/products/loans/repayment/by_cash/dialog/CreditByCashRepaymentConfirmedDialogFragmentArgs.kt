/*
 * Converts the dialog's two navigation arguments to and from a Bundle under the keys "amount" and
 * "sourceName". toBundle picks Parcelable or Serializable storage by checking Balance's class at
 * runtime. fromBundle reverses this and requires both keys to be present and non-null. Otherwise
 * it throws IllegalArgumentException, so a bad bundle fails as soon as the arguments are read.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class CreditByCashRepaymentConfirmedDialogFragmentArgs(
    val amount: Balance,
    val sourceName: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Balance implementing both interfaces is stored as
        // Parcelable; the check looks at the class, not the value.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("amount", this.amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("amount", this.amount as Serializable)
        } else {
            throw UnsupportedOperationException(Balance::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sourceName", this.sourceName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditByCashRepaymentConfirmedDialogFragmentArgs {
            // Setting the loader lets a Parcelable or Serializable Balance be resolved with this
            // class's loader when the bundle is unpacked.
            bundle.classLoader = CreditByCashRepaymentConfirmedDialogFragmentArgs::class.java.classLoader
            val __amount : Balance?
            if (bundle.containsKey("amount")) {
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
                    Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    // bundle.get returns whichever form toBundle stored, so one cast covers both
                    // branches.
                    __amount = bundle.get("amount") as Balance?
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __sourceName : String?
            if (bundle.containsKey("sourceName")) {
                // getString returns null for a null value or a non-String entry, and the next
                // check rejects both.
                __sourceName = bundle.getString("sourceName")
                if (__sourceName == null) {
                    throw IllegalArgumentException("Argument \"sourceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceName\" is missing and does not have an android:defaultValue")
            }
            return CreditByCashRepaymentConfirmedDialogFragmentArgs(__amount, __sourceName)
        }
    }
}
