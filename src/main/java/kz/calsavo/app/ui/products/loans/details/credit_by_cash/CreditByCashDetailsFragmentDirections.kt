/*
 * Builds the navigation directions that lead from the cash-loan details screen to two repayment
 * screens. Each direction carries its model under the argument key "model". Callers get a
 * direction only through the companion factories, which wrap the model in a private data class.
 * When navigation asks for the arguments, that class packs the model into a Bundle as Parcelable
 * or as Serializable, and throws if the model class is neither.
 */
package kz.calsavo.app.ui.products.loans.details.credit_by_cash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentModel

/**
 * The private constructor means this class is never instantiated, and only its companion factories
 * are used.
 */
class CreditByCashDetailsFragmentDirections private constructor() {
    private data class ActionToCreditByCashRepaymentFragment(val model: CreditByCashRepaymentModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditByCashRepaymentFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on the declared class rather than on the instance, so each model type
            // always takes the same branch. A class that implements both interfaces goes in as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreditByCashRepaymentModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                // This is thrown when getArguments is called during navigation, not when the
                // direction is created by the factory.
                throw UnsupportedOperationException(CreditByCashRepaymentModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Packs the monthly model the same way, under the same "model" key that the other action uses.
     */
    private data class ActionToMonthlyRepaymentFragment(val model: MonthlyRepaymentModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_monthlyRepaymentFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(MonthlyRepaymentModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * The factory returns the NavDirections interface, so the private class stays hidden from
         * callers. Being a data class, two directions built from equal models compare equal.
         */
        fun actionToCreditByCashRepaymentFragment(model: CreditByCashRepaymentModel): NavDirections =
                ActionToCreditByCashRepaymentFragment(model)

        fun actionToMonthlyRepaymentFragment(model: MonthlyRepaymentModel): NavDirections =
                ActionToMonthlyRepaymentFragment(model)
    }
}
