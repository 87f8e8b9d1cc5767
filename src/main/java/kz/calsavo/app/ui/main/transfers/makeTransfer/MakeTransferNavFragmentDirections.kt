/*
 * Provides a NavDirections object for each action that leaves the make-transfer navigation
 * fragment, matching the action ids that MakeTransferNavFragment passes straight to navigate. None
 * of these directions carries arguments. A screen that needs data is reached by navigating with
 * the id and a separate bundle, as MakeTransferNavFragment does.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class MakeTransferNavFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty arguments bundle, so the template details screen
     * gets no source, destination or template through this call.
     */
    fun actionMakeTransferNavFragmentToTemplateTransferDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_makeTransferNavFragment_to_template_transfer_dest)

    fun actionNavFragmentToMakeTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navFragment_to_makeTransfer)

    fun actionNavFragmentToMakeTransferCard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navFragment_to_makeTransferCard)

    fun actionNavFragmentToMakeTransferContact(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navFragment_to_makeTransferContact)

    fun actionToCreateGoldenCrownTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_createGoldenCrownTransfer)

    fun actionToEditGoldenCrownTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_editGoldenCrownTransfer)

    fun actionNavFragmentToMakeSmpTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navFragment_to_makeSmpTransfer)

    fun actionToFavoriteTransfers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_FavoriteTransfers)

    fun actionToTransfersHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_TransfersHistory)

    fun actionTransferToAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transfer_to_account)

    fun actionToTopUpCard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_top_up_card)

    /**
     * The last three directions are not built here but delegated to
     * MakeTransferNavigationDirections, which determines their action ids and arguments.
     */
    fun openTransferCardDest(): NavDirections =
        MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections =
        MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
