/*
 * Builds the navigation directions that a navigation controller can follow from the
 * make-transfer-to-account screen. Two actions carry only their own action id and no arguments.
 * The other four forward to the shared MakeTransferNavigationDirections, so those routes are
 * defined once and reused from this screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor means the type is only used through its companion functions.
 */
class MakeTransferToAccountFragmentDirections private constructor() {
  companion object {
    public fun navigateMakeTransferToAccountToTransferConfirmationNewDest(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_MakeTransferToAccount_to_TransferConfirmationNewDest)

    public fun openTransferToAccountAddRecipientStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_to_account_add_recipient_step_1)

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
