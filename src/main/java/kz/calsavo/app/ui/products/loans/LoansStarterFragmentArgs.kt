/*
 * Holds the three loans starter arguments and converts them to and from a Bundle under the keys
 * cardExternalId, accountNumber and makePaymentAction.
 */
package kz.calsavo.app.ui.products.loans

import android.os.Bundle

import androidx.navigation.NavArgs

data class LoansStarterFragmentArgs(
  val cardExternalId: String,
  val accountNumber: String?,
  val makePaymentAction: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("cardExternalId", this.cardExternalId)
    __result.putString("accountNumber", this.accountNumber)
    __result.putBoolean("makePaymentAction", this.makePaymentAction)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoansStarterFragmentArgs {
      // Set before any read so that unparcelling uses this class's loader.
      bundle.classLoader = LoansStarterFragmentArgs::class.java.classLoader
      val __cardExternalId : String?
      if (bundle.containsKey("cardExternalId")) {
        __cardExternalId = bundle.getString("cardExternalId")
        if (__cardExternalId == null) {
          throw IllegalArgumentException("Argument \"cardExternalId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardExternalId\" is missing and does not have an android:defaultValue")
      }
      val __accountNumber : String?
      if (bundle.containsKey("accountNumber")) {
        __accountNumber = bundle.getString("accountNumber")
      } else {
        throw IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue")
      }
      val __makePaymentAction : Boolean
      // getBoolean alone would return false for a missing key, so the containsKey check is what
      // makes the flag required.
      if (bundle.containsKey("makePaymentAction")) {
        __makePaymentAction = bundle.getBoolean("makePaymentAction")
      } else {
        throw IllegalArgumentException("Required argument \"makePaymentAction\" is missing and does not have an android:defaultValue")
      }
      return LoansStarterFragmentArgs(__cardExternalId, __accountNumber, __makePaymentAction)
    }
  }
}
