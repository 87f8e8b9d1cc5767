/*
 * Holds this screen's one required navigation argument, model, and moves it to and from a Bundle
 * under the key "model". toBundle stores it as Parcelable or Serializable, depending on which
 * interface the model class implements, and tries Parcelable first. fromBundle reads it back and
 * throws when the key is missing or its value is null.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreditByCardRepaymentFragmentArgs(
    val model: CreditByCardRepaymentModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class rather than the instance, so every model takes the same
        // branch, and Parcelable wins if both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            // Thrown only when the model class implements neither interface.
            throw UnsupportedOperationException(
                CreditByCardRepaymentModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditByCardRepaymentFragmentArgs {
            // Sets the class loader so that app classes stored in the bundle can be restored.
            bundle.classLoader = CreditByCardRepaymentFragmentArgs::class.java.classLoader
            val __model : CreditByCardRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java)
                    ) {
                    // bundle.get returns the value whichever way it was stored.
                    __model = bundle.get("model") as CreditByCardRepaymentModel?
                } else {
                    throw UnsupportedOperationException(CreditByCardRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return CreditByCardRepaymentFragmentArgs(model = __model)
        }
    }
}
