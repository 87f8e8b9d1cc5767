/*
 * Builds NavDirections for the step 1 screen, and the private constructor leaves only the
 * companion functions usable. One function creates a local action to step 2. The other four
 * delegate to the shared global actions in MakeTransferNavigationDirections.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

class TransferAddRecipientStep1FragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments; the fragment navigates with this same id plus a bundle from
     * TransferAddRecipientStep2Fragment.bundle.
     */
    fun openTransferToAccountAddRecipientStep2(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_to_account_add_recipient_step_2)

    fun actionTransferToAccount(): NavDirections = MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections = MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections = MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
