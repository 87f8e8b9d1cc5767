/*
 * Supplies navigation actions for the card top-up screen: one local action to 3-D Secure
 * confirmation, with the rest forwarded to the shared transfer navigation directions.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.topup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to use it.
 */
class TopUpCardFragmentDirections private constructor() {
  companion object {
    /**
     * Takes no arguments; the target comes only from the action id.
     */
    fun openTransferConfirm3ds(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_confirm_3ds)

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
