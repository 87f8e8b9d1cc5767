/*
 * Carries the one required screen argument, an InstallmentAfterTransactionsModel, to and from a
 * Bundle under the key "model". toBundle writes it as a Parcelable if the model class implements
 * Parcelable, and as a Serializable otherwise. fromBundle reads it back after the same type check
 * and rejects a missing or null value. Both methods must use the same key for a round trip to
 * work.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class InstallmentAfterTransactionsFragmentArgs(
  val model : InstallmentAfterTransactionsModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the declared class, not on the instance. The model class shown here
    // implements Parcelable, so this branch is taken.
    if (Parcelable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(InstallmentAfterTransactionsModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstallmentAfterTransactionsFragmentArgs {
      // Sets the class loader before the read so the Parcelable model can be rebuilt with the
      // app's classes.
      bundle.setClassLoader(InstallmentAfterTransactionsFragmentArgs::class.java.classLoader)
      val __model : InstallmentAfterTransactionsModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java)) {
          __model = bundle.get("model") as InstallmentAfterTransactionsModel?
        } else {
          throw UnsupportedOperationException(InstallmentAfterTransactionsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present but hold null. That also fails, because the property is non-null.
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return InstallmentAfterTransactionsFragmentArgs(__model)
    }
  }
}
