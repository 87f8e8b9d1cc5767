/*
 * Carries the single required argument of the early cash-loan repayment screen, a
 * CreditByCashRepaymentModel holding the card's external id, to and from a Bundle under the key
 * "model". toBundle and fromBundle must agree on that key. fromBundle throws
 * IllegalArgumentException instead of returning args without a model.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreditByCashRepaymentFragmentArgs(
    val model: CreditByCashRepaymentModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // CreditByCashRepaymentModel is Parcelable, so putParcelable is the path used; the other
        // branches only run for a model type that is not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(
                CreditByCashRepaymentModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditByCashRepaymentFragmentArgs {
            // The app's class loader lets the bundle rebuild the Parcelable model when it is read.
            bundle.classLoader = CreditByCashRepaymentFragmentArgs::class.java.classLoader
            val __model : CreditByCashRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java)
                    ) {
                    __model = bundle.get("model") as CreditByCashRepaymentModel?
                } else {
                    throw UnsupportedOperationException(CreditByCashRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Covers a key that is present but null, so callers can rely on model never being
                // null.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return CreditByCashRepaymentFragmentArgs(model = __model)
        }
    }
}
