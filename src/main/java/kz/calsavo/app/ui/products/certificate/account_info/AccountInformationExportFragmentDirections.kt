/*
 * Navigation directions for the export screen; openReceiptDest navigates by the open_receipt_dest
 * action id and carries no arguments.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class AccountInformationExportFragmentDirections private constructor() {
  companion object {
    fun openReceiptDest(): NavDirections =
        ActionOnlyNavDirections(R.id.open_receipt_dest)
  }
}
