/*
 * Builds the navigation action from this screen to the confirmation screen, carrying a
 * ConfirmCreditByCardRepaymentModel in its Bundle under the key "model". The outer constructor and
 * the action class are both private, so callers can get the action only through the companion
 * factory.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentModel

class CreditByCardRepaymentFragmentDirections private constructor() {
    private data class ActionToConfirmCreditByCardRepaymentFragment(
        val model: ConfirmCreditByCardRepaymentModel
    ) : NavDirections {
        /**
         * NavController looks up this action id in the navigation graph to find the destination.
         */
        override fun getActionId(): Int = R.id.action_to_confirmCreditByCardRepaymentFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Same rule as in the argument class: whichever interface the class implements
                // decides the storage form, and Parcelable is tried first.
                if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmCreditByCardRepaymentModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ConfirmCreditByCardRepaymentModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers never see the private data class.
         */
        fun actionToConfirmCreditByCardRepaymentFragment(model: ConfirmCreditByCardRepaymentModel):
                NavDirections = ActionToConfirmCreditByCardRepaymentFragment(model)
    }
}
