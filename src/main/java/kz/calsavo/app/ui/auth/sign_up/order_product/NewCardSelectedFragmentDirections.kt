/*
 * Navigation directions from the new-card selection screen, each wrapping a single action ID with
 * no arguments. The private constructor leaves the companion factories as the only entry point,
 * and their results go to a NavController to navigate.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class NewCardSelectedFragmentDirections private constructor() {
  companion object {
    fun openDeliveryAddressAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_delivery_address_action)

    fun openNewAddressAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_new_address_action)

    fun openOfficeSelectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_office_selection_action)

    fun openConfirmCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_card_action)

    fun issueVirtualCard(): NavDirections = ActionOnlyNavDirections(R.id.issue_virtual_card)

    fun configureLoan(): NavDirections = ActionOnlyNavDirections(R.id.configure_loan)
  }
}
