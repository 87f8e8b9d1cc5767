/*
 * Exposes the shared transfer actions to the edit template screen, each delegating to
 * MakeTransferNavigationDirections. The private constructor means it is only used through its
 * companion functions.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit

import androidx.navigation.NavDirections

import kz.calsavo.app.MakeTransferNavigationDirections

public class EditTemplateFragmentDirections private constructor() {
  public companion object {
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
