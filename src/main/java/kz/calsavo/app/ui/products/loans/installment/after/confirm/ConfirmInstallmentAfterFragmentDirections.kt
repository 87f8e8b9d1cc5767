/*
 * Builds the navigation action that leads from the installment confirmation screen to the
 * confirmed dialog, and passes two Balance amounts and a month count as arguments. The outer class
 * has a private constructor and the action class is private, so callers can only get the action
 * through the companion factory, typed as NavDirections. getArguments writes each Balance into the
 * Bundle as Parcelable or Serializable, depending on what the Balance class implements. If the
 * class implements neither, it throws.
 */
package kz.calsavo.app.ui.products.loans.installment.after.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmInstallmentAfterFragmentDirections private constructor() {
  private data class ActionToInstallmentAfterConfirmedDialog(
    val totalAmount: Balance,
    val overpayment: Balance,
    val monthCount: Int,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_installmentAfterConfirmedDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the Balance class, not on the value, so both amounts always take the
        // same branch. Parcelable wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putParcelable("totalAmount", this.totalAmount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putSerializable("totalAmount", this.totalAmount as Serializable)
        } else {
          // This throws when the arguments are built, not when the action is created through the
          // factory.
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putParcelable("overpayment", this.overpayment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putSerializable("overpayment", this.overpayment as Serializable)
        } else {
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("monthCount", this.monthCount)
        return result
      }
  }

  companion object {
    /**
     * The arguments go into the Bundle under the keys totalAmount, overpayment and monthCount. The
     * receiving side must read those same keys.
     */
    public fun actionToInstallmentAfterConfirmedDialog(
      totalAmount: Balance,
      overpayment: Balance,
      monthCount: Int,
    ): NavDirections = ActionToInstallmentAfterConfirmedDialog(totalAmount,
        overpayment, monthCount)
  }
}
