/*
 * Supplies the navigation actions leaving the certificate history screen; each factory wraps a
 * fixed action id in ActionOnlyNavDirections, so no arguments are passed along.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class LoanDebtCertificateHistoryFragmentDirections private constructor() {
  companion object {
    public fun openReceiptDest(): NavDirections =
        ActionOnlyNavDirections(R.id.open_receipt_dest)

    public fun openLoanCertDetailsDest(): NavDirections =
        ActionOnlyNavDirections(R.id.open_loan_cert_details_dest)
  }
}
