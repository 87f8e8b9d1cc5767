/*
 * Supplies a no-argument NavDirections for the action to the loan-certificate-or-history selector.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class CertSelectorFragmentDirections private constructor() {
  companion object {
    fun openSelectLoanCertOrHistoryDest(): NavDirections =
        ActionOnlyNavDirections(R.id.open_select_loan_cert_or_history_dest)
  }
}
