/*
 * Provides the navigation actions for this screen by handing each call to
 * MakeTransferNavigationDirections, so every action returns that class's NavDirections.
 */
package kz.calsavo.app.ui.main.transfers.templates

import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class FavoriteTransfersFragmentDirections private constructor() {
  companion object {
    fun actionTransferToAccount(): NavDirections =
        MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
