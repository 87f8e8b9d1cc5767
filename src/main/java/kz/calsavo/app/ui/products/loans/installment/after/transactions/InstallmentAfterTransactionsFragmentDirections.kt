/*
 * Builds the navigation action from the transactions screen to the installment calculator screen.
 * actionToInstallmentAfterFragment wraps the calculator model in a private NavDirections. Its
 * action id is R.id.action_to_installmentAfterFragment, and its arguments Bundle stores the model
 * under "model".
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorModel

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class InstallmentAfterTransactionsFragmentDirections private constructor() {
  private data class ActionToInstallmentAfterFragment(
    val model: InstallmentAfterCalculatorModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_installmentAfterFragment

    /**
     * If the model type is neither Parcelable nor Serializable, this throws instead of returning
     * an empty Bundle.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java)) {
        result.putParcelable("model", this.model as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InstallmentAfterCalculatorModel::class.java)) {
        result.putSerializable("model", this.model as Serializable)
      } else {
        throw UnsupportedOperationException(InstallmentAfterCalculatorModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToInstallmentAfterFragment(model: InstallmentAfterCalculatorModel): NavDirections =
        ActionToInstallmentAfterFragment(model)
  }
}
