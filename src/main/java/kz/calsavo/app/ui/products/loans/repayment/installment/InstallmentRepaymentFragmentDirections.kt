/*
 * Supplies the navigation action from the installment repayment screen to its confirm screen,
 * carrying a ConfirmInstallmentRepaymentModel under the key "model". The outer class cannot be
 * instantiated; callers use the companion factory, which returns the action as a NavDirections.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentModel

class InstallmentRepaymentFragmentDirections private constructor() {
    private data class ActionToConfirmInstallmentRepaymentFragment(
        val model: ConfirmInstallmentRepaymentModel
    ) : NavDirections {
        /**
         * Identifies the navigation-graph action the NavController follows when this object is
         * passed to navigate.
         */
        override fun getActionId(): Int =
                R.id.action_to_confirmInstallmentRepaymentFragment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The value is stored as a Parcelable if its type allows, else as a Serializable; a
            // type that is neither makes getArguments throw.
            if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentRepaymentModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(
                        ConfirmInstallmentRepaymentModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionToConfirmInstallmentRepaymentFragment(model: ConfirmInstallmentRepaymentModel):
                NavDirections = ActionToConfirmInstallmentRepaymentFragment(model)
    }
}
