/*
 * Supplies the navigation actions for the template details screen. The confirmation action uses
 * its own action id with no arguments, while the others delegate to
 * MakeTransferNavigationDirections, so they point to destinations shared with the wider transfer
 * graph.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

public class TransferTemplatesDetailsFragmentDirections private constructor() {
  public companion object {
    public fun openTransferNewConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfer_new_confirm)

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
