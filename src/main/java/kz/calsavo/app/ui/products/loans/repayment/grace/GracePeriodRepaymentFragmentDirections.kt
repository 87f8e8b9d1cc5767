/*
 * Builds the navigation request from this screen to the confirmation screen. The factory in the
 * companion wraps a ConfirmGracePeriodRepaymentModel in a private NavDirections. That object pairs
 * the action id with a Bundle holding the model under "model", stored as Parcelable or
 * Serializable depending on its type. The private constructor leaves the factory as the only way
 * in.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentModel

class GracePeriodRepaymentFragmentDirections private constructor() {
  private data class ActionToConfirmGracePeriodRepaymentFragment(
    val model: ConfirmGracePeriodRepaymentModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_confirmGracePeriodRepaymentFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ConfirmGracePeriodRepaymentModel::class.java)) {
        result.putParcelable("model", this.model as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConfirmGracePeriodRepaymentModel::class.java)) {
        result.putSerializable("model", this.model as Serializable)
      } else {
        throw UnsupportedOperationException(ConfirmGracePeriodRepaymentModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToConfirmGracePeriodRepaymentFragment(model: ConfirmGracePeriodRepaymentModel):
        NavDirections = ActionToConfirmGracePeriodRepaymentFragment(model)
  }
}
