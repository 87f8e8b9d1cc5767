/*
 * Makes argument-free navigation directions for the two actions that ProcessingCreditFragment
 * triggers with bundles.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_processing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class ProcessingCreditFragmentDirections private constructor() {
  companion object {
    fun openCalculatorAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_calculator_action)

    fun openCreditContract(): NavDirections = ActionOnlyNavDirections(R.id.open_credit_contract)
  }
}
