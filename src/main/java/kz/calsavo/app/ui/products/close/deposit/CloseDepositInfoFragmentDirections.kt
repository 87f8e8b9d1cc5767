/*
 * Wraps the action to the close-deposit application form as NavDirections with no arguments; the
 * fragment itself navigates by action id with a bundle.
 */
package kz.calsavo.app.ui.products.close.deposit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CloseDepositInfoFragmentDirections private constructor() {
  companion object {
    fun openCloseDepositAccountApplicationFormFragmentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_close_deposit_account_application_form_fragment_action)
  }
}
