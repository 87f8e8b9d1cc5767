/*
 * Gives the two argument-free navigation actions out of the close-account statement screen, each
 * wrapping one action id.
 */
package kz.calsavo.app.ui.products.close.currentAccount.statement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class CloseAccountStatementFragmentDirections private constructor() {
  companion object {
    public fun openCloseAccountProcessingFragmentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_close_account_processing_fragment_action)

    public fun openNewReceiptFromCloseAccountStatementAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_new_receipt_from_close_account_statement_action)
  }
}
