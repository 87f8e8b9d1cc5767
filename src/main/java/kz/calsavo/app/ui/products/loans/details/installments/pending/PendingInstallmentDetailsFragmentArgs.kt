/*
 * Holds the two required string arguments for the pending-installment screen and converts them to
 * and from a Bundle. Both directions use the same keys, "cardExternalId" and "installmentId", so
 * renaming one key on only one side makes every navigation to the screen fail.
 */
package kz.calsavo.app.ui.products.loans.details.installments.pending

import android.os.Bundle
import androidx.navigation.NavArgs

data class PendingInstallmentDetailsFragmentArgs(
  val cardExternalId: String,
  val installmentId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cardExternalId", this.cardExternalId)
    result.putString("installmentId", this.installmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PendingInstallmentDetailsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = PendingInstallmentDetailsFragmentArgs::class.java.classLoader
      // Each argument must be present and non-null; a missing key and a stored null throw
      // different IllegalArgumentException messages, so fromBundle never returns an instance with
      // a null field.
      val __cardExternalId : String?
      if (bundle.containsKey("cardExternalId")) {
        __cardExternalId = bundle.getString("cardExternalId")
        if (__cardExternalId == null) {
          throw IllegalArgumentException("Argument \"cardExternalId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardExternalId\" is missing and does not have an android:defaultValue")
      }
      val __installmentId : String?
      if (bundle.containsKey("installmentId")) {
        __installmentId = bundle.getString("installmentId")
        if (__installmentId == null) {
          throw IllegalArgumentException("Argument \"installmentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"installmentId\" is missing and does not have an android:defaultValue")
      }
      return PendingInstallmentDetailsFragmentArgs(__cardExternalId, __installmentId)
    }
  }
}
