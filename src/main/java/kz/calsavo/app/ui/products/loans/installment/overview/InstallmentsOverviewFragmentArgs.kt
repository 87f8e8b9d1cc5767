/*
 * Carries the one required model argument for InstallmentsOverviewFragment and moves it in and out
 * of a Bundle under the key "model". toBundle stores it as Parcelable or Serializable, depending
 * on which the model class implements, and fromBundle reads it back. Both throw
 * UnsupportedOperationException when the class implements neither, and fromBundle throws
 * IllegalArgumentException for a missing key or a null value.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Container for arguments to pass to the [InstallmentsOverviewFragment].
 */
data class InstallmentsOverviewFragmentArgs(
    val model: InstallmentsOverviewModel
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(InstallmentsOverviewModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentsOverviewFragmentArgs {
            // Uses this class's loader so the Bundle can rebuild the model class when it
            // unmarshals.
            bundle.classLoader = InstallmentsOverviewFragmentArgs::class.java.classLoader
            val __model : InstallmentsOverviewModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java)) {
                    // get returns whichever form toBundle stored, so one cast covers both cases.
                    __model = bundle.get("model") as InstallmentsOverviewModel?
                } else {
                    throw UnsupportedOperationException(InstallmentsOverviewModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return InstallmentsOverviewFragmentArgs(__model)
        }
    }
}
