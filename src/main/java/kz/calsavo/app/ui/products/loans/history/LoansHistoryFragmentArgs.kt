/*
 * Carries the card id navigation argument to and from a Bundle under the key "cardExternalId".
 * toBundle and fromBundle use the same key, so one round-trips the other.
 */
package kz.calsavo.app.ui.products.loans.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoansHistoryFragmentArgs(
  val cardExternalId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cardExternalId", this.cardExternalId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoansHistoryFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(LoansHistoryFragmentArgs::class.java.classLoader)
      val __cardExternalId : String?
      if (bundle.containsKey("cardExternalId")) {
        __cardExternalId = bundle.getString("cardExternalId")
        if (__cardExternalId == null) {
          throw IllegalArgumentException("Argument \"cardExternalId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardExternalId\" is missing and does not have an android:defaultValue")
      }
      return LoansHistoryFragmentArgs(__cardExternalId)
    }
  }
}
