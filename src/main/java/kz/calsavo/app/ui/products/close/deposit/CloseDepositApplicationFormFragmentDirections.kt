/*
 * Supplies a navigation action with no arguments that opens the account-closing processing screen;
 * instances cannot be created, only the companion factory is used.
 */
package kz.calsavo.app.ui.products.close.deposit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CloseDepositApplicationFormFragmentDirections private constructor() {
  companion object {
    fun openCloseAccountProcessingFragmentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_close_account_processing_fragment_action)
  }
}
