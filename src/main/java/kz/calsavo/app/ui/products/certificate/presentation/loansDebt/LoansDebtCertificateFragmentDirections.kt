/*
 * Gives a typed NavDirections for the action to the history destination, which has no arguments.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class LoansDebtCertificateFragmentDirections private constructor() {
  companion object {
    public fun openHistoryDest(): NavDirections = ActionOnlyNavDirections(R.id.open_history_dest)
  }
}
