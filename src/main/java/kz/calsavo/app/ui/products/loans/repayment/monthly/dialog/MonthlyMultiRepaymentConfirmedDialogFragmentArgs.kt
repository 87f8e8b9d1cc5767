/*
 * Carries the single required navigation argument, the MonthlyMultiRepaymentConfirmedModel, to and
 * from a Bundle under the key "model". toBundle chooses parcelable or serializable storage by
 * checking the model's type at runtime. fromBundle reverses this and throws if the value is
 * missing, null or of an unsupported type. Both methods must use the same key, or the dialog's
 * navArgs cannot find the model.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class MonthlyMultiRepaymentConfirmedDialogFragmentArgs(
    val model: MonthlyMultiRepaymentConfirmedModel
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The model implements Parcelable, so this first branch is the one taken; the other
        // branches matter only if that changes.
        if (Parcelable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(MonthlyMultiRepaymentConfirmedModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlyMultiRepaymentConfirmedDialogFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's own model class when it
            // is read.
            bundle.classLoader = MonthlyMultiRepaymentConfirmedDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java) && !Serializable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java)) {
                throw UnsupportedOperationException(MonthlyMultiRepaymentConfirmedModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null stored under the key fails here, not later inside the fragment.
            val model = bundle["model"] as MonthlyMultiRepaymentConfirmedModel?
                ?: throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
            return MonthlyMultiRepaymentConfirmedDialogFragmentArgs(model)
        }
    }
}
