/*
 * Provides the navigation action from the transfer details screen to the receipt screen. The
 * private constructor means it is reached only through the companion.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class TransferHistoryDetailsFragmentDirections private constructor() {

  companion object {
    fun actionTransferDestToReceiptDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transfer_dest_to_receipt_dest)
  }
}
