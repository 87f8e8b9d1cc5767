/*
 * Holds the four navigation arguments for the repayment-confirmed dialog and converts them to and
 * from a Bundle. toBundle and fromBundle must use the same string keys. amount is stored as
 * Parcelable or Serializable, depending on which interface Balance implements, checked by
 * reflection at runtime. fromBundle rejects a missing key or a null value by throwing
 * IllegalArgumentException, so every field is required.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class MonthlySingleRepaymentConfirmedDialogFragmentArgs(
    val hintRes: Int,
    val amount: Balance,
    val sourceName: String,
    val isCreditByCash: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("hintRes", this.hintRes)
        // Parcelable is checked first, so if Balance implements both interfaces it is stored as a
        // Parcelable. fromBundle reads it back with the generic get, which works for either form.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("amount", this.amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("amount", this.amount as Serializable)
        } else {
            // This is reached only if Balance implements neither interface, and fromBundle repeats
            // the same check.
            throw UnsupportedOperationException(Balance::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sourceName", this.sourceName)
        result.putBoolean("isCreditByCash", this.isCreditByCash)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlySingleRepaymentConfirmedDialogFragmentArgs {
            // Setting the class loader lets a Parcelable Balance be unmarshalled with the app's
            // classes.
            bundle.setClassLoader(MonthlySingleRepaymentConfirmedDialogFragmentArgs::class.java.classLoader)
            // containsKey is needed here because getInt returns 0 for an absent key, so a missing
            // value could not otherwise be told from 0.
            if (!bundle.containsKey("hintRes")) {
                throw IllegalArgumentException("Required argument \"hintRes\" is missing and does not have an android:defaultValue")
            }
            val hintRes = bundle.getInt("hintRes")
            if (!bundle.containsKey("amount")) {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Balance::class.java) &&
                !Serializable::class.java.isAssignableFrom(Balance::class.java)
            ) {
                throw UnsupportedOperationException(Balance::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored null fails through the elvis operator. A value that is not a Balance would
            // fail the cast with ClassCastException instead.
            val amount = bundle.get("amount") as Balance?
                ?: throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("sourceName")) {
                throw IllegalArgumentException("Required argument \"sourceName\" is missing and does not have an android:defaultValue")
            }
            val sourceName = bundle.getString("sourceName")
                ?: throw IllegalArgumentException("Argument \"sourceName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("isCreditByCash")) {
                throw IllegalArgumentException("Required argument \"isCreditByCash\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for an absent key, which is why the presence check above is
            // required.
            val isCreditByCash = bundle.getBoolean("isCreditByCash")
            return MonthlySingleRepaymentConfirmedDialogFragmentArgs(hintRes, amount, sourceName, isCreditByCash)
        }
    }
}
