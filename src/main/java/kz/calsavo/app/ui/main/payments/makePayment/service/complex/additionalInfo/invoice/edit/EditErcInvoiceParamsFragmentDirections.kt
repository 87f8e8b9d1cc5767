/*
 * Gives navigation actions for the ERC invoice edit screen. openCalculations builds its own action
 * to R.id.open_calculations, and each of the other functions returns the
 * MakePaymentNavigationDirections action of the same name. The private constructor means callers
 * can only use the companion functions.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class EditErcInvoiceParamsFragmentDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments. EditInvoiceParamsFragment reaches the same destination id
     * by calling navigate with its own bundle.
     */
    fun openCalculations(): NavDirections = ActionOnlyNavDirections(R.id.open_calculations)

    fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections = MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
