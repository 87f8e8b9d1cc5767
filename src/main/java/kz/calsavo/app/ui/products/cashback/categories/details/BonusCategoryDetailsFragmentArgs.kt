/*
 * Converts the single required model argument of the details screen between a Bundle and a typed
 * object. toBundle stores the model under the "model" key as a Parcelable or a Serializable,
 * depending on which interface the model's class implements. fromBundle reads that key back and
 * throws if it is missing, if its value is null, or if the class implements neither interface.
 */
package kz.calsavo.app.ui.products.cashback.categories.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BonusCategoryDetailsFragmentArgs(
    val model: BonusCategoryDetailsModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model class that implements both interfaces is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(BonusCategoryDetailsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusCategoryDetailsFragmentArgs {
            // The class loader is set before any read so that a Parcelable model can be rebuilt
            // with this app's classes.
            bundle.classLoader = BonusCategoryDetailsFragmentArgs::class.java.classLoader
            val __model : BonusCategoryDetailsModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java)) {
                    // The value is cast to a nullable type here and checked for null just below.
                    __model = bundle.get("model") as BonusCategoryDetailsModel?
                } else {
                    throw UnsupportedOperationException(BonusCategoryDetailsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without the "model" key cannot produce
                // an instance.
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return BonusCategoryDetailsFragmentArgs(__model)
        }
    }
}
