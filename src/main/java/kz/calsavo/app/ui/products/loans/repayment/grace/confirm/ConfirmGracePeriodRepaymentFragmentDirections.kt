/*
 * Builds the navigation action from the confirm screen to the confirmed dialog, packing amount and
 * source name into a Bundle under "amount" and "sourceName". The private constructor and private
 * action class mean callers only get it through the companion factory, typed as plain
 * NavDirections.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmGracePeriodRepaymentFragmentDirections private constructor() {
    private data class ActionToGracePeriodRepaymentConfirmedDialog(
        val amount: Balance,
        val sourceName: String
    ) : NavDirections {
        /**
         * The resource ID links this action to its entry in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_to_gracePeriodRepaymentConfirmedDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // This uses the same Parcelable-first rule as the args class. Balance must
                // implement one of the two interfaces or getArguments throws.
                if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
                    result.putParcelable("amount", this.amount as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                    result.putSerializable("amount", this.amount as Serializable)
                } else {
                    throw UnsupportedOperationException(Balance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // sourceName is a plain String, so it needs no runtime type check.
                result.putString("sourceName", this.sourceName)
                return result
            }
    }

    companion object {
        fun actionToGracePeriodRepaymentConfirmedDialog(amount: Balance, sourceName: String):
                NavDirections = ActionToGracePeriodRepaymentConfirmedDialog(amount, sourceName)
    }
}
