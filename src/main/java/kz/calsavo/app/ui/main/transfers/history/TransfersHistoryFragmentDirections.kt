/*
 * Supplies the navigation actions for the transfers history screen. One opens the search results
 * page by its action id. The other four forward to MakeTransferNavigationDirections, so the
 * transfer flow's actions can be reached from here.
 */
package kz.calsavo.app.ui.main.transfers.history

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections
import kz.calsavo.app.R

class TransfersHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * This action takes no arguments, so an ActionOnlyNavDirections holding only the action id is
     * enough.
     */
    fun openTransfersSearchResultsPage(): NavDirections =
        ActionOnlyNavDirections(R.id.open_transfers_search_results_page)

    fun actionTransferToAccount(): NavDirections = MakeTransferNavigationDirections.actionTransferToAccount()

    fun openTransferCardDest(): NavDirections = MakeTransferNavigationDirections.openTransferCardDest()

    fun openConfirmDest(): NavDirections = MakeTransferNavigationDirections.openConfirmDest()

    fun openEditTransferTemplate(): NavDirections = MakeTransferNavigationDirections.openEditTransferTemplate()
  }
}
