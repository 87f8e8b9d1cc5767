/*
 * Holds navigation directions for this confirmation screen and cannot be instantiated, so it is
 * used only through its companion. The receipt action is built here with no arguments, and every
 * other direction delegates to MakeTransferNavigationDirections.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

class LegacyConfirmGoldenCrownTransferFragmentDirections private constructor() {
  companion object {
    /**
     * This carries no arguments, whereas the fragment navigates with the same action id plus an
     * explicit receipt bundle.
     */
    fun actionConfirmToReceiptDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirm_to_receipt_dest)

    fun actionTransferToAccount(): NavDirections =
        MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections =
        MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
