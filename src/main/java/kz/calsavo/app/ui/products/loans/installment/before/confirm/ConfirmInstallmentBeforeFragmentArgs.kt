/*
 * Converts the single required model argument between a Bundle and a typed object. toBundle and
 * fromBundle share the "model" key, and both check the model class at runtime, trying Parcelable
 * before Serializable.
 */
package kz.calsavo.app.ui.products.loans.installment.before.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConfirmInstallmentBeforeFragmentArgs(
  val model: ConfirmInstallmentBeforeModel
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // ConfirmInstallmentBeforeModel implements Parcelable, so for this type the putParcelable
    // branch is taken and the other branches are not reached.
    if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmInstallmentBeforeModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmInstallmentBeforeFragmentArgs {
      // The class loader is set before reading so the parcelled model can be rebuilt with this
      // app's classes.
      bundle.classLoader = ConfirmInstallmentBeforeFragmentArgs::class.java.classLoader
      val __model : ConfirmInstallmentBeforeModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java)) {
          __model = bundle.get("model") as ConfirmInstallmentBeforeModel?
        } else {
          throw UnsupportedOperationException(ConfirmInstallmentBeforeModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, so the returned
        // args always has a non-null model.
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so opening the fragment without this argument fails here instead of
        // later at first use.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return ConfirmInstallmentBeforeFragmentArgs(__model)
    }
  }
}
