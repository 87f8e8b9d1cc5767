/*
 * Builds the navigation step from the installment calculator to its confirmation screen. The
 * constructor is private, so the companion factory is the only way in. The factory wraps the
 * ConfirmInstallmentBeforeModel in a NavDirections, whose action id and "model" bundle the
 * navigator reads.
 */
package kz.calsavo.app.ui.products.loans.installment.before

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeModel

class InstallmentBeforeCalculatorFragmentDirections private constructor() {
    private data class ActionToConfirmInstallmentBeforeFragment(
        val model: ConfirmInstallmentBeforeModel
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_confirmInstallmentBeforeFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Which branch runs depends on the type of ConfirmInstallmentBeforeModel. If it is
            // neither Parcelable nor Serializable, the throw happens here, when the arguments are
            // read, and not when the factory is called.
            if (Parcelable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmInstallmentBeforeModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConfirmInstallmentBeforeModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionToConfirmInstallmentBeforeFragment(model: ConfirmInstallmentBeforeModel):
                NavDirections = ActionToConfirmInstallmentBeforeFragment(model)
    }
}
