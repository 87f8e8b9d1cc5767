/*
 * Exposes this screen's navigation actions as NavDirections, each one delegating to
 * MakeTransferNavigationDirections without arguments.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add

import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections

/**
 * The constructor is private, so callers use only the companion functions.
 */
class TransferAddRecipientStep2FragmentDirections private constructor() {
  companion object {
    public fun actionTransferToAccount(): NavDirections =
        MakeTransferNavigationDirections.actionTransferToAccount()

    public fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    public fun openConfirmDest(): NavDirections =
        MakeTransferNavigationDirections.openConfirmDest()

    public fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
