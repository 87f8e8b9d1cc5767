/*
 * Builds the navigation action from the repayment confirmation screen to the confirmed dialog. The
 * private constructor means the outer class is never instantiated, so the companion factory is the
 * only way to get the action. That factory returns a private data class, which packs the amount
 * and source name into the arguments Bundle.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmInstallmentRepaymentFragmentDirections private constructor() {
  private data class ActionToInstallmentRepaymentConfirmedDialog(
    val amount: Balance,
    val sourceName: String
  ) : NavDirections {
    /**
     * The navigation graph resolves this id to the confirmed-dialog destination.
     */
    override fun getActionId(): Int = R.id.action_to_installmentRepaymentConfirmedDialog

    override fun getArguments(): Bundle {
        val __result = Bundle()
        // Parcelable is tried before Serializable, so a Balance that is both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
          __result.putParcelable("amount", this.amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          __result.putSerializable("amount", this.amount as Serializable)
        } else {
          throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys "amount" and "sourceName" must match the argument names the dialog reads.
        __result.putString("sourceName", this.sourceName)
        return __result
      }
  }

  companion object {
    fun actionToInstallmentRepaymentConfirmedDialog(amount: Balance, sourceName: String):
        NavDirections = ActionToInstallmentRepaymentConfirmedDialog(amount, sourceName)
  }
}
