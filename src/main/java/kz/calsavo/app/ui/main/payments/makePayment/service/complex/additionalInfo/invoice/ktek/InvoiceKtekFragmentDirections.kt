/*
 * Supplies the navigation actions reachable from the invoice screen as NavDirections objects. Two
 * actions belong to this screen: opening the counter editor and opening the payer info. The rest
 * hand off to the shared actions in MakePaymentNavigationDirections. The private constructor means
 * the class is used only through its companion object.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class InvoiceKtekFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections has no arguments, so the invoice and param bundle that the editor
     * needs must be supplied separately.
     */
    fun openKtekEdit(): NavDirections = ActionOnlyNavDirections(R.id.open_ktek_edit)

    fun openPayerInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_payer_info)

    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
