/*
 * Builds the navigation actions available from the ERC invoice screen; the class has no instances
 * and every builder lives in the companion. The first two wrap this screen's own action IDs with
 * no arguments, so a caller that needs a payload, as the fragment does with its bundles, navigates
 * by ID instead. The rest forward to the payment graph's global actions.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.erc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class InvoiceErcFragmentDirections private constructor() {
  companion object {
    fun openErcEdit(): NavDirections = ActionOnlyNavDirections(R.id.open_erc_edit)

    fun openPayerInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_payer_info)

    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
