/*
 * Navigation directions for the office selection screen, offering one action-only route to the
 * confirm-card destination without arguments.
 */
package kz.calsavo.app.ui.products.settings.details.issue.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class OfficeSelectionFragmentDirections private constructor() {
  companion object {
    fun openConfirmCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_card_action)
  }
}
