/*
 * Builds the navigation step from the early cash-loan repayment screen to its confirmation.
 * Callers get it only through the companion factory, which wraps a
 * ConfirmCreditByCashRepaymentModel. The navigator then reads the action id and a bundle holding
 * the model under "model".
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentModel

class CreditByCashRepaymentFragmentDirections private constructor() {
    private data class ActionToConfirmCreditByCashRepaymentFragment(
        val model: ConfirmCreditByCashRepaymentModel
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_confirmCreditByCashRepaymentFragment

        /**
         * A new bundle is built on each call. If ConfirmCreditByCashRepaymentModel were neither
         * Parcelable nor Serializable, navigation would fail here rather than when the direction
         * is made.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmCreditByCashRepaymentModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConfirmCreditByCashRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionToConfirmCreditByCashRepaymentFragment(model: ConfirmCreditByCashRepaymentModel):
                NavDirections = ActionToConfirmCreditByCashRepaymentFragment(model)
    }
}
