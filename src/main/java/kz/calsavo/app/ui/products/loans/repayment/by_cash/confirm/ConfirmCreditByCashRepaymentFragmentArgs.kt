/*
 * Holds the navigation arguments for the confirm screen, which has a single required repayment
 * model. toBundle stores the model under the key "model" as either Parcelable or Serializable. The
 * choice depends on what the model's class implements. fromBundle reads the model back and throws
 * if the key is absent or holds null, so the model is never null.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConfirmCreditByCashRepaymentFragmentArgs(
    val model: ConfirmCreditByCashRepaymentModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class rather than the instance, so the same branch is
        // taken on every call.
        if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmCreditByCashRepaymentModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmCreditByCashRepaymentFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild app classes when it
            // unparcels the model.
            bundle.classLoader = ConfirmCreditByCashRepaymentFragmentArgs::class.java.classLoader
            val __model : ConfirmCreditByCashRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java)) {
                    // get returns the stored object in whichever form it was put, and the cast
                    // restores the model type.
                    __model = bundle.get("model") as ConfirmCreditByCashRepaymentModel?
                } else {
                    throw UnsupportedOperationException(ConfirmCreditByCashRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null fails here with a separate message from the
                // missing-key case below.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a bundle without "model" cannot produce arguments.
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ConfirmCreditByCashRepaymentFragmentArgs(__model)
        }
    }
}
