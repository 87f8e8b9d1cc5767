/*
 * Describes the one navigation step from the monthly repayment screen to its confirmation screen.
 * The constructor and the action class are private, so the companion factory is the only way to
 * get one. Navigation reads the action id and the Bundle from the returned NavDirections when it
 * is passed to navigate.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentModel

class MonthlyRepaymentFragmentDirections private constructor() {
    private data class ActionToConfirmMonthlyRepaymentFragment(
        val model: ConfirmMonthlyRepaymentModel
    ) : NavDirections {
        /**
         * This id must match an action in the navigation graph, or navigate fails.
         */
        override fun getActionId(): Int = R.id.action_to_confirmMonthlyRepaymentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The model goes under the key "model" as Parcelable, falling back to
                // Serializable. The receiving side must read that same key.
                if (Parcelable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmMonthlyRepaymentModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmMonthlyRepaymentModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the interface type, which hides the private data class. Two directions built
         * from equal models compare equal.
         */
        fun actionToConfirmMonthlyRepaymentFragment(model: ConfirmMonthlyRepaymentModel):
                NavDirections = ActionToConfirmMonthlyRepaymentFragment(model)
    }
}
