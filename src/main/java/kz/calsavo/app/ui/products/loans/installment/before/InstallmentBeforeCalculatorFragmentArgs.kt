/*
 * Carries the single required argument of the installment-before calculator screen, an
 * InstallmentBeforeCalculatorModel, to and from a Bundle under the key "model". toBundle writes
 * the model and fromBundle reads it back, so both must use the same key. fromBundle throws rather
 * than return args without a model.
 */
package kz.calsavo.app.ui.products.loans.installment.before

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class InstallmentBeforeCalculatorFragmentArgs(
    val model: InstallmentBeforeCalculatorModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type is tested at run time. InstallmentBeforeCalculatorModel is Parcelable, so this
        // branch is the one taken and the Serializable and throwing branches are not reached.
        if (Parcelable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(
                InstallmentBeforeCalculatorModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentBeforeCalculatorFragmentArgs {
            // Set before reading so the bundle unparcels with the app's class loader, which knows
            // the model and its Balance field.
            bundle.classLoader = InstallmentBeforeCalculatorFragmentArgs::class.java.classLoader
            val __model : InstallmentBeforeCalculatorModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java)
                    ) {
                    __model = bundle.get("model") as InstallmentBeforeCalculatorModel?
                } else {
                    throw UnsupportedOperationException(InstallmentBeforeCalculatorModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, just as a missing key is,
                // so the returned args always hold a model.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return InstallmentBeforeCalculatorFragmentArgs(model = __model)
        }
    }
}
