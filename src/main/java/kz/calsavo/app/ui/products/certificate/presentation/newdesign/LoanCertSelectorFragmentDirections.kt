/*
 * Gives the selector screen two navigation actions that take no arguments, one to the history
 * destination and one to the loan certificate destination.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class LoanCertSelectorFragmentDirections private constructor() {
    companion object {
        public  fun openHistoryFromSelectDest(): NavDirections = ActionOnlyNavDirections(R.id.open_history_from_select_dest)

        public  fun openLoanCertFromSelectDest(): NavDirections = ActionOnlyNavDirections(R.id.open_loan_cert_from_select_dest)
    }
}
