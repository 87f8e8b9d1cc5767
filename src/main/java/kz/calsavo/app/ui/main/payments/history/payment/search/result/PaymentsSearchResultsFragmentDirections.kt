/*
 * Holds this screen's navigation actions; openReceipt returns the open_receipt action id with no
 * arguments.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.result

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class PaymentsSearchResultsFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)
    }
}
