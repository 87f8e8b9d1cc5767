/*
 * Packs and unpacks the single required navigation argument, an InstallmentRepaymentModel, under
 * the bundle key "model". toBundle and fromBundle must use the same key for the receiving fragment
 * to read back what the sender stored.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InstallmentRepaymentFragmentArgs(
    val model: InstallmentRepaymentModel
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // InstallmentRepaymentModel implements Parcelable, so this branch is taken; the
        // Serializable and exception branches apply only to a model type that implements neither.
        if (Parcelable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(
                    InstallmentRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): InstallmentRepaymentFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own Parcelable class when
            // the value is read.
            bundle.classLoader = InstallmentRepaymentFragmentArgs::class.java
                    .classLoader
            val __model : InstallmentRepaymentModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java)) {
                    // Reading through bundle.get with a cast covers both the Parcelable and the
                    // Serializable case with one call.
                    __model = bundle.get("model") as InstallmentRepaymentModel?
                } else {
                    throw UnsupportedOperationException(
                            InstallmentRepaymentModel::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A missing key and a stored null both fail with IllegalArgumentException, so the
                // returned args always hold a non-null model.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return InstallmentRepaymentFragmentArgs(__model)
        }
    }
}
