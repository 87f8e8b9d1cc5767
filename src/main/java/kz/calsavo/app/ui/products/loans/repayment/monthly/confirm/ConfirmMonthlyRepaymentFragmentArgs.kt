/*
 * Carries the confirmation model between navigation destinations by writing it into a Bundle under
 * the key "model" and reading it back. It throws when the model type can be stored neither way, or
 * when the value is missing or null.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class ConfirmMonthlyRepaymentFragmentArgs(
  val model: ConfirmMonthlyRepaymentModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The type check tries Parcelable first, then Serializable; a type that is neither throws
    // instead of writing.
    if (Parcelable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmMonthlyRepaymentModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmMonthlyRepaymentFragmentArgs {
      // Sets the class loader so the stored model's class can be resolved when the bundle is
      // unpacked.
      bundle.classLoader = ConfirmMonthlyRepaymentFragmentArgs::class.java.classLoader
      val __model : ConfirmMonthlyRepaymentModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java)) {
          // Reads the value without knowing which way it was written, since get returns both
          // forms.
          __model = bundle.get("model") as ConfirmMonthlyRepaymentModel?
        } else {
          throw UnsupportedOperationException(ConfirmMonthlyRepaymentModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // model has no default, so a bundle without the key is rejected.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return ConfirmMonthlyRepaymentFragmentArgs(__model)
    }
  }
}
