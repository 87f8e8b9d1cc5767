/*
 * Navigation arguments for the installment repayment confirmation, holding one required model.
 * fromBundle reads the model under the key "model" and throws in three cases: the key is missing,
 * the type cannot be stored in a Bundle, or the stored value is null. toBundle writes the model
 * back under the same key, as a Parcelable if the type allows it, otherwise as a Serializable. The
 * two methods must keep using the same key, or a round trip fails.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ConfirmInstallmentRepaymentFragmentArgs(
    val model: ConfirmInstallmentRepaymentModel
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmInstallmentRepaymentFragmentArgs {
            // Uses this class's class loader so the Bundle can rebuild the app's own model class
            // when it unmarshals the stored value.
            bundle.classLoader = ConfirmInstallmentRepaymentFragmentArgs::class.java.classLoader
            val __model : ConfirmInstallmentRepaymentModel?
            if (bundle.containsKey("model")) {
                // The check looks at the model class itself, not the stored value, so a class that
                // is neither Parcelable nor Serializable fails even with the key present.
                if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java) ||
                            Serializable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java)) {
                    __model = bundle.get("model") as ConfirmInstallmentRepaymentModel?
                } else {
                    throw UnsupportedOperationException(ConfirmInstallmentRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ConfirmInstallmentRepaymentFragmentArgs(__model)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // When a type is both Parcelable and Serializable, this branch takes Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java)) {
            __result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java)) {
            __result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmInstallmentRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
