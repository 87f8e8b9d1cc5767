/*
 * Packs and unpacks the confirm screen's single required model argument to and from a Bundle under
 * the key "model", picking Parcelable or Serializable storage by a runtime type check and
 * rejecting missing, null or unsupported values with exceptions.
 */
package kz.calsavo.app.ui.products.loans.installment.after.confirm

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class ConfirmInstallmentAfterFragmentArgs(val model: ConfirmInstallmentAfterModel): NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model implementing both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmInstallmentAfterModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmInstallmentAfterFragmentArgs {
            // Sets the class loader before reading so the bundle can rebuild the model's class
            // when unmarshalling.
            bundle.setClassLoader(ConfirmInstallmentAfterFragmentArgs::class.java.classLoader)
            val __model : ConfirmInstallmentAfterModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java)) {
                    // Either storage form reads back through get, and the cast yields null when
                    // the stored value is null.
                    __model = bundle.get("model") as ConfirmInstallmentAfterModel?
                } else {
                    throw UnsupportedOperationException(ConfirmInstallmentAfterModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected here; an absent key is rejected in the
                // else branch.
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ConfirmInstallmentAfterFragmentArgs(__model)
        }
    }
}
