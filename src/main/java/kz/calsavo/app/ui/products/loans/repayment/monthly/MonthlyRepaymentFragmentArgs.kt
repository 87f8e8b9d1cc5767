/*
 * Carries the single MonthlyRepaymentModel argument under the key "model" into and out of a
 * Bundle. The model is written as Parcelable, otherwise as Serializable, otherwise an exception is
 * thrown. fromBundle repeats the same class check and throws if the key is absent or holds null,
 * so the fragment gets either a full model or an exception.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class MonthlyRepaymentFragmentArgs(
    val model: MonthlyRepaymentModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the model's class, so it is the same for every instance.
        // Parcelable takes precedence when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(MonthlyRepaymentModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlyRepaymentFragmentArgs {
            // The loader must be set before bundle.get so that the model's class can be found when
            // it is unparcelled.
            bundle.classLoader = MonthlyRepaymentFragmentArgs::class.java.classLoader
            val __model : MonthlyRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
                    __model = bundle.get("model") as MonthlyRepaymentModel?
                    if (__model == null) {
                        throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MonthlyRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so any navigation to this screen must supply "model".
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return MonthlyRepaymentFragmentArgs(__model)
        }
    }
}
