/*
 * Supplies the navigation actions for the golden crown edit screen. Two actions are local to this
 * screen and are built from action ids alone. The other four pass through to the shared
 * make-transfer directions. None of them carry arguments, and the private constructor leaves the
 * companion functions as the only entry points.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

class EditGoldenCrownTransferFragmentDirections private constructor() {
  companion object {
    fun actionGoldenCrownToConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_golden_crown_to_confirm)

    fun actionGoldenCrownToTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.action_golden_crown_to_terms)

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
