/*
 * Builds navigation directions for the action that opens the close-account result screen, with no
 * arguments attached.
 */
package kz.calsavo.app.ui.products.close.currentAccount.processing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CloseAccountProcessingFragmentDirections private constructor() {
  companion object {
    fun openCloseAccountResultFragmentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_close_account_result_fragment_action)
  }
}
