/*
 * Moves the dialog's two arguments, amount and sourceName, to and from a Bundle under the keys
 * "amount" and "sourceName". toBundle checks at runtime whether Balance implements Parcelable or
 * Serializable and stores it with the matching put method. It throws UnsupportedOperationException
 * if Balance implements neither. fromBundle mirrors that check and rejects missing or null values
 * with IllegalArgumentException, so both properties are always non-null.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class CreditByCardRepaymentConfirmedFragmentArgs(
    val amount: Balance,
    val sourceName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Balance that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putParcelable("amount", this.amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
            result.putSerializable("amount", this.amount as Serializable)
        } else {
            throw UnsupportedOperationException(
                Balance::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("sourceName", this.sourceName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditByCardRepaymentConfirmedFragmentArgs {
            // This sets the class loader so the bundle can unparcel Balance using this app's
            // classes.
            bundle.classLoader = CreditByCardRepaymentConfirmedFragmentArgs::class.java.classLoader
            val __amount : Balance
            if (bundle.containsKey("amount")) {
                // Presence is checked before type: a missing key throws IllegalArgumentException,
                // while a present key with an unsupported Balance throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
                    Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    // bundle.get returns the stored object untyped; a stored null falls to the
                    // elvis and throws.
                    __amount = bundle.get("amount") as Balance? ?: throw IllegalArgumentException(
                        "Argument \"amount\" is marked as non-null but was passed a null" +
                                " value."
                    )
                } else {
                    throw UnsupportedOperationException(
                        Balance::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"amount\" is missing and does not have an android:defaultValue"
                )
            }
            val __sourceName : String
            if (bundle.containsKey("sourceName")) {
                // getString returns null for a stored null and also for a non-String value under
                // this key, and either case throws here.
                __sourceName = bundle.getString("sourceName") ?:
                        throw IllegalArgumentException(
                            "Argument \"sourceName\" is marked as non-null but was passed a null value."
                        )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"sourceName\" is missing and does not have an android:defaultValue"
                )
            }
            return CreditByCardRepaymentConfirmedFragmentArgs(__amount, __sourceName)
        }
    }
}
