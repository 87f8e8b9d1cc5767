/*
 * Describes the single navigation action from this calculator to the installment confirmation
 * screen. The private data class stores the confirmation model and supplies the action id plus a
 * `Bundle` holding the model under the key "model". The companion function is the only way to
 * build this action, because the outer class cannot be instantiated.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterModel

class InstallmentAfterCalculatorFragmentDirections private constructor() {
    private data class ActionToConfirmInstallmentAfterFragment(
        val model: ConfirmInstallmentAfterModel
    ) : NavDirections {
        /**
         * This id has to match an action in the navigation graph, or `navigate` will fail.
         */
        override fun getActionId(): Int = R.id.action_to_confirmInstallmentAfterFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same key and the same Parcelable-first order as the argument reader, so
                // the confirmation screen can read the model back.
                if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentAfterModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmInstallmentAfterModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The return type is `NavDirections`, so callers never see the private class.
         */
        fun actionToConfirmInstallmentAfterFragment(model: ConfirmInstallmentAfterModel):
                NavDirections = ActionToConfirmInstallmentAfterFragment(model)
    }
}
