/*
 * Lists the navigation directions for the agreement info screen. It has no local actions: each
 * method forwards to MakePaymentNavigationDirections with no parameters, so the global
 * make-payment actions stay defined in one place.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor blocks instances, so these actions are reached only through the
 * companion object.
 */
class AgreementInfoFragmentDirections private constructor() {
  
  companion object {
    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()
    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()
    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()
    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()
    public fun openServiceViews(): NavDirections =
        MakePaymentNavigationDirections.openServiceViews()
    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()
    public fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()
    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
