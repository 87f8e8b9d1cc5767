/*
 * Carries this screen's single required model argument in and out of a Bundle under the key
 * "model". toBundle chooses putParcelable or putSerializable by checking the model class's type.
 * fromBundle reverses this and rejects a missing key or a null value with
 * IllegalArgumentException, so a successful call always yields a non-null model.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class GracePeriodRepaymentFragmentArgs(
  val model: GracePeriodRepaymentModel
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // GracePeriodRepaymentModel is Parcelable, so this first branch is the one taken.
    if (Parcelable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(GracePeriodRepaymentModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GracePeriodRepaymentFragmentArgs {
      // The class loader is set before reading so the Parcelable model class can be resolved while
      // unmarshalling.
      bundle.classLoader = GracePeriodRepaymentFragmentArgs::class.java.classLoader
      val __model : GracePeriodRepaymentModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java) ||
            Serializable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java)) {
          // A stored value of another type would fail this cast with a ClassCastException rather
          // than reach the null check.
          __model = bundle.get("model") as GracePeriodRepaymentModel?
        } else {
          throw UnsupportedOperationException(GracePeriodRepaymentModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists for the argument, so navigating here without it fails immediately.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return GracePeriodRepaymentFragmentArgs(__model)
    }
  }
}
