/*
 * Describes the single navigation from the repayment confirmation to the confirmed screen. The
 * companion factory wraps the amount and source name in a private NavDirections. That object
 * reports the action id and packs both values into a Bundle when getArguments is called. If
 * Balance implements neither Parcelable nor Serializable, getArguments throws
 * UnsupportedOperationException.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance

class ConfirmCreditByCardRepaymentFragmentDirections private constructor() {
    private data class ActionToCreditByCardRepaymentConfirmedFragment(
        val amount: Balance,
        val sourceName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditByCardRepaymentConfirmedFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The interface check runs each time getArguments is called, and the first matching
            // interface decides whether amount is stored as a Parcelable or a Serializable.
            if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
                result.putParcelable("amount", this.amount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
                result.putSerializable("amount", this.amount as Serializable)
            } else {
                throw UnsupportedOperationException(Balance::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The keys "amount" and "sourceName" must match the argument names the destination
            // screen reads.
            result.putString("sourceName", this.sourceName)
            return result
        }
    }

    companion object {
        fun actionToCreditByCardRepaymentConfirmedFragment(amount: Balance, sourceName: String):
                NavDirections = ActionToCreditByCardRepaymentConfirmedFragment(amount, sourceName)
    }
}
