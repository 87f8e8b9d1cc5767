/*
 * Holds the one required argument of the calculator screen and converts it to and from a `Bundle`
 * under the key "model". Both directions decide at runtime whether the model class is `Parcelable`
 * or `Serializable`. Either direction throws `UnsupportedOperationException` if the class is
 * neither.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class InstallmentAfterCalculatorFragmentArgs(
    val model: InstallmentAfterCalculatorModel
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // `Parcelable` is checked first, so a model that implements both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(InstallmentAfterCalculatorModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentAfterCalculatorFragmentArgs {
            // Sets the class loader so the bundle can rebuild the app's own model class when it
            // unmarshals it.
            bundle.classLoader = InstallmentAfterCalculatorFragmentArgs::class.java.classLoader
            val __model : InstallmentAfterCalculatorModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java)) {
                    // `bundle.get` returns the value whether it was stored as a parcelable or a
                    // serializable. The cast is to a nullable type, so a stored null reaches the
                    // check below rather than failing in the cast.
                    __model = bundle.get("model") as InstallmentAfterCalculatorModel?
                    if (__model == null) {
                        throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(InstallmentAfterCalculatorModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key always fails, because this argument has no default value.
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return InstallmentAfterCalculatorFragmentArgs(__model)
        }
    }
}
