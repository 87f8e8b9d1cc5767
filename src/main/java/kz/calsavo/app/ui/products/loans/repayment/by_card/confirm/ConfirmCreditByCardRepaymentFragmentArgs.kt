/*
 * Holds the one required argument of the confirmation screen, the repayment model, and converts it
 * to and from a Bundle under the key "model". toBundle chooses the Parcelable or Serializable path
 * by checking which interface the model class implements. fromBundle reads the model back and
 * rejects a missing key or a null value.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConfirmCreditByCardRepaymentFragmentArgs(
    val model: ConfirmCreditByCardRepaymentModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // ConfirmCreditByCardRepaymentModel implements Parcelable, so this first branch is the one
        // taken; the Serializable branch and the exception matter only if the model type stops
        // being Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ConfirmCreditByCardRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmCreditByCardRepaymentFragmentArgs {
            // The bundle uses this class's loader, so the model's Parcelable data is rebuilt with
            // classes this app can resolve.
            bundle.classLoader = ConfirmCreditByCardRepaymentFragmentArgs::class.java.classLoader
            val __model : ConfirmCreditByCardRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java)) {
                    // The value is read as nullable so that a stored null reaches the explicit
                    // check below instead of failing in the cast.
                    __model = bundle.get("model") as ConfirmCreditByCardRepaymentModel?
                } else {
                    throw UnsupportedOperationException(
                        ConfirmCreditByCardRepaymentModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null and a key that is absent each throw
                // IllegalArgumentException, with different messages.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ConfirmCreditByCardRepaymentFragmentArgs(__model)
        }
    }
}
