/*
 * Builds the NavDirections used to leave the golden crown transfer creation screen. Two actions
 * wrap fixed action ids and carry no arguments. The other four forward unchanged to
 * MakeTransferNavigationDirections.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class CreateGoldenCrownTransferFragmentDirections private constructor() {
  companion object {
    fun actionGoldenCrownToTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.action_golden_crown_to_terms)

    fun actionGoldenCrownToConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_golden_crown_to_confirm)

    fun actionTransferToAccount(): NavDirections =
        MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
