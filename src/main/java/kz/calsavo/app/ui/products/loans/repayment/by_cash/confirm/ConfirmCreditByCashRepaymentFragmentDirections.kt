/*
 * Builds the navigation step from the repayment confirm screen to the confirmed dialog. The
 * private constructor leaves the companion factory as the only entry point. It returns a
 * NavDirections that carries the action id and a bundle holding "amount" and "sourceName".
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmCreditByCashRepaymentFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections; being a data class gives it value equality.
     */
    private data class ActionToCreditByCashRepaymentConfirmedDialog(
        val amount: Balance,
        val sourceName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditByCashRepaymentConfirmedDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Balance is checked for Parcelable first, and Serializable is used only if it is
                // not Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
                    result.putParcelable("amount", this.amount as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    result.putSerializable("amount", this.amount as Serializable)
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // sourceName is a non-null String, so it is stored directly without a type check.
                result.putString("sourceName", this.sourceName)
                return result
            }
    }

    companion object {
        fun actionToCreditByCashRepaymentConfirmedDialog(amount: Balance, sourceName: String):
                NavDirections = ActionToCreditByCashRepaymentConfirmedDialog(amount, sourceName)
    }
}
