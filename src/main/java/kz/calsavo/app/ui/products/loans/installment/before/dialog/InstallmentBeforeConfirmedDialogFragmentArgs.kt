/*
 * Carries three navigation arguments for the approval dialog and converts them to and from a
 * Bundle under the keys totalAmount, overpayment and monthCount. toBundle stores each Balance as
 * Parcelable when the class implements it, else as Serializable, else throws. fromBundle reads the
 * same keys back and throws IllegalArgumentException for a missing key or a null Balance. The key
 * names in both methods must stay identical, since fromBundle finds values only by those names.
 */
package kz.calsavo.app.ui.products.loans.installment.before.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class InstallmentBeforeConfirmedDialogFragmentArgs(
    val totalAmount: Balance,
    val overpayment: Balance,
    val monthCount: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the Balance class, not on the value, so the same branch is taken on every
        // call. Parcelable wins when Balance implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("totalAmount", this.totalAmount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("totalAmount", this.totalAmount as Serializable)
        } else {
            throw UnsupportedOperationException(Balance::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("overpayment", this.overpayment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("overpayment", this.overpayment as Serializable)
        } else {
            throw UnsupportedOperationException(Balance::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("monthCount", this.monthCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentBeforeConfirmedDialogFragmentArgs {
            // Setting the class loader lets the Bundle rebuild a Parcelable or Serializable
            // Balance from app classes when it is read.
            bundle.classLoader = InstallmentBeforeConfirmedDialogFragmentArgs::class.java.classLoader
            val __totalAmount : Balance?
            if (bundle.containsKey("totalAmount")) {
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
                        Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    // bundle.get returns whatever was stored under the key, so one cast covers
                    // both Parcelable and Serializable storage.
                    __totalAmount = bundle.get("totalAmount") as Balance?
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__totalAmount == null) {
                    throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
            }
            val __overpayment : Balance?
            if (bundle.containsKey("overpayment")) {
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
                        Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    __overpayment = bundle.get("overpayment") as Balance?
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__overpayment == null) {
                    throw IllegalArgumentException("Argument \"overpayment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"overpayment\" is missing and does not have an android:defaultValue")
            }
            val __monthCount : Int
            if (bundle.containsKey("monthCount")) {
                // The containsKey check matters because getInt returns 0 for an absent key, which
                // would otherwise pass silently as a month count of 0.
                __monthCount = bundle.getInt("monthCount")
            } else {
                throw IllegalArgumentException("Required argument \"monthCount\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional and must follow the constructor order of totalAmount,
            // overpayment, monthCount.
            return InstallmentBeforeConfirmedDialogFragmentArgs(__totalAmount, __overpayment,
                    __monthCount)
        }
    }
}
