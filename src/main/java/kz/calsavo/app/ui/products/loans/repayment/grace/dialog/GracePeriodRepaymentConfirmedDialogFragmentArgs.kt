/*
 * Holds the dialog's two required navigation arguments and converts them to and from a Bundle.
 * Both directions use the keys "amount" and "sourceName", which must stay in step. toBundle picks
 * how to store amount by checking whether the Balance class implements Parcelable or Serializable.
 * fromBundle reads the values back and throws IllegalArgumentException when either key is absent
 * or holds null.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.entity.Balance

data class GracePeriodRepaymentConfirmedDialogFragmentArgs(
	val amount: Balance,
	val sourceName: String,
) : NavArgs {

	fun toBundle(): Bundle = Bundle().apply {
		when {
			// Parcelable is tested first, so a Balance implementing both interfaces is stored as a
			// Parcelable. The test looks at the class, not at the instance.
			Parcelable::class.java.isAssignableFrom(Balance::class.java) -> putParcelable(
				"amount",
				amount as Parcelable
			)
			Serializable::class.java.isAssignableFrom(Balance::class.java) -> putSerializable(
				"amount",
				amount as Serializable
			)
			else -> throw UnsupportedOperationException("${Balance::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
		}
		putString("sourceName", sourceName)
	}

	companion object {
		@JvmStatic
		fun fromBundle(
			bundle: Bundle
		): GracePeriodRepaymentConfirmedDialogFragmentArgs {
			// Sets the class loader so that a Parcelable Balance can be unmarshalled from the
			// bundle.
			bundle.setClassLoader(GracePeriodRepaymentConfirmedDialogFragmentArgs::class.java.classLoader)
			val __amount : Balance?
			if (bundle.containsKey("amount")) {
				if (Parcelable::class.java.isAssignableFrom(Balance::class.java) || Serializable::class.java.isAssignableFrom(Balance::class.java)) {
					// bundle.get returns the value in whichever form toBundle stored it, and the
					// cast restores the Balance type.
					__amount = bundle.get("amount") as Balance?
				} else {
					throw UnsupportedOperationException(Balance::class.java.getName()
							+ " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but holds null is rejected just like a missing key.
				if (__amount == null) {
					throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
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
			// Both values are non-null at this point, because every other path above has already
			// thrown.
			return GracePeriodRepaymentConfirmedDialogFragmentArgs(__amount, __sourceName)
		}
	}
}
