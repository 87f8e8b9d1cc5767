/*
 * Builds the navigation action from credit details to card repayment, putting a
 * CreditByCardRepaymentModel into the argument bundle under the key model. The outer class cannot
 * be created, so callers get the action only through the companion factory.
 */
package kz.calsavo.app.ui.products.loans.details.credit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.by_card.CreditByCardRepaymentModel

class CreditDetailsFragmentDirections private constructor() {
    private data class ActionToCreditByCardRepaymentFragment(
        val model: CreditByCardRepaymentModel
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditByCardRepaymentFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Chooses the bundle method at runtime from the model class: Parcelable is checked
            // first, then Serializable, and any other type throws UnsupportedOperationException
            // when the arguments are requested.
            if (Parcelable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreditByCardRepaymentModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(CreditByCardRepaymentModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionToCreditByCardRepaymentFragment(model: CreditByCardRepaymentModel): NavDirections =
                ActionToCreditByCardRepaymentFragment(model)
    }
}
