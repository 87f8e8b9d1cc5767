/*
 * Carries the installment dialog's two arguments, amount and sourceName, into and out of a Bundle.
 * toBundle writes them under the keys "amount" and "sourceName", and fromBundle reads the same
 * keys, so the keys in both methods must stay the same. Balance is stored as Parcelable if it
 * implements that interface, otherwise as Serializable, otherwise an exception is thrown.
 * fromBundle applies the same type check and throws IllegalArgumentException for a missing or null
 * value instead of falling back to a default.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class InstallmentRepaymentConfirmedDialogFragmentArgs(
    val amount: Balance,
    val sourceName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Balance class, not on the value, so every call takes the same
        // branch. If Balance implements both interfaces, Parcelable wins.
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
        fun fromBundle(bundle: Bundle): InstallmentRepaymentConfirmedDialogFragmentArgs {
            // The loader is set before any read so that the bundle can rebuild a Balance with the
            // app's classes.
            bundle.classLoader = InstallmentRepaymentConfirmedDialogFragmentArgs::class.java.classLoader
            val __amount : Balance?
            if (bundle.containsKey("amount")) {
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
                        Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so output from
                    // both putParcelable and putSerializable reads back here.
                    __amount = bundle.get("amount") as Balance?
                    if (__amount == null) {
                        throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __sourceName : String?
            if (bundle.containsKey("sourceName")) {
                __sourceName = bundle.getString("sourceName")
                if (__sourceName == null) {
                    throw IllegalArgumentException("Argument \"sourceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceName\" is missing and does not have an android:defaultValue")
            }
            return InstallmentRepaymentConfirmedDialogFragmentArgs(__amount, __sourceName)
        }
    }
}
