/*
 * Carries the dialog's navigation arguments: the total amount, the overpayment and the number of
 * months. toBundle writes each Balance under its property name, as a Parcelable or a Serializable
 * depending on which interface Balance implements, and writes monthCount as an int. fromBundle
 * reads the same keys back and needs all three. It throws IllegalArgumentException when a key is
 * absent or a Balance is null. The key strings in the two methods must stay identical, or a round
 * trip fails.
 */
package kz.calsavo.app.ui.products.loans.installment.after.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import kz.calsavo.app.entity.Balance

data class InstallmentAfterConfirmedDialogFragmentArgs(
    val totalAmount: Balance,
    val overpayment: Balance,
    val monthCount: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the Balance class, not on the value, so both amounts always take the
        // same branch. Parcelable wins when Balance implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("totalAmount", this.totalAmount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("totalAmount", this.totalAmount as Serializable)
        } else {
            // Reached only when Balance implements neither interface, so no bundle is produced at
            // all.
            throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("overpayment", this.overpayment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("overpayment", this.overpayment as Serializable)
        } else {
            throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Stored as a primitive int, so it needs no type check.
        result.putInt("monthCount", this.monthCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentAfterConfirmedDialogFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Balance class when
            // it is read.
            bundle.classLoader = InstallmentAfterConfirmedDialogFragmentArgs::class.java.classLoader
            val totalAmount: Balance?
            if (bundle.containsKey("totalAmount")) {
                if (!Parcelable::class.java.isAssignableFrom(Balance::class.java) && !Serializable::class.java.isAssignableFrom(
                        Balance::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The raw value is cast, so a value of another type under this key throws
                // ClassCastException rather than IllegalArgumentException.
                totalAmount = bundle["totalAmount"] as Balance?
                if (totalAmount == null) {
                    throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
            }

            val overpayment: Balance?
            if (bundle.containsKey("overpayment")) {
                if (!Parcelable::class.java.isAssignableFrom(Balance::class.java) && !Serializable::class.java.isAssignableFrom(
                        Balance::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                overpayment = bundle["overpayment"] as Balance?
                if (overpayment == null) {
                    throw IllegalArgumentException("Argument \"overpayment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"overpayment\" is missing and does not have an android:defaultValue")
            }

            val monthCount: Int
            // The containsKey check is needed because getInt would silently return 0 for a missing
            // key.
            if (bundle.containsKey("monthCount")) {
                monthCount = bundle.getInt("monthCount")
                // The object is built only after all three arguments have been read and checked.
                return InstallmentAfterConfirmedDialogFragmentArgs(totalAmount, overpayment, monthCount)
            } else {
                throw IllegalArgumentException("Required argument \"monthCount\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
