/*
 * Builds the navigation action from the confirm screen to the confirmed dialog. The private
 * constructor leaves the companion factory as the only entry point. The action packs two Balance
 * amounts and a month count into a Bundle under fixed keys.
 */
package kz.calsavo.app.ui.products.loans.installment.before.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmInstallmentBeforeFragmentDirections private constructor() {
  private data class ActionToInstallmentBeforeConfirmedDialog(
    val totalAmount: Balance,
    val overpayment: Balance,
    val monthCount: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_installmentBeforeConfirmedDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Balance's kind is checked when the arguments are built: Parcelable wins over
        // Serializable. A type that is neither throws here, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putParcelable("totalAmount", this.totalAmount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putSerializable("totalAmount", this.totalAmount as Serializable)
        } else {
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
          // The value goes under the key "overpayment"; the fragment fills this parameter from the
          // model's overpaymentAmount.
          result.putParcelable("overpayment", this.overpayment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          result.putSerializable("overpayment", this.overpayment as Serializable)
        } else {
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // monthCount is a plain Int, so it is stored directly with no type check.
        result.putInt("monthCount", this.monthCount)
        return result
      }
  }

  companion object {
    fun actionToInstallmentBeforeConfirmedDialog(
      totalAmount: Balance,
      overpayment: Balance,
      monthCount: Int
    ): NavDirections = ActionToInstallmentBeforeConfirmedDialog(totalAmount, overpayment, monthCount)
  }
}
