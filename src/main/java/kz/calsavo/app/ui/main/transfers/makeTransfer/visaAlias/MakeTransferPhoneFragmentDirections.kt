/*
 * Navigation actions for the phone transfer screen, matching the card screen's set. The confirm
 * action is built from its own ID, and the rest delegate to the shared transfer graph's
 * directions.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

class MakeTransferPhoneFragmentDirections private constructor() {
  companion object {
    fun openTransferNewConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_new_confirm)

    fun actionTransferToAccount(): NavDirections =
        MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
