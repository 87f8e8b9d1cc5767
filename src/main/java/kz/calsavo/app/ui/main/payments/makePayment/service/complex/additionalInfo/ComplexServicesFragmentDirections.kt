/*
 * Builds the navigation directions that the complex services screen can follow. Three actions are
 * local: each wraps only an action id and passes no arguments. The other methods forward to
 * MakePaymentNavigationDirections, so this screen and the make-payment graph share one definition
 * of those actions. No method here takes parameters, so callers can only choose which destination
 * to open.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor blocks instances, so callers reach these actions only through the
 * companion, as ComplexServicesFragmentDirections.openReceipt().
 */
class ComplexServicesFragmentDirections private constructor() {
  
  companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and an empty argument bundle, so the
     * destination must not require arguments.
     */
    public fun openDisplayService(): NavDirections =
        ActionOnlyNavDirections(R.id.open_display_service)
    public fun openSimpleService(): NavDirections =
        ActionOnlyNavDirections(R.id.open_simple_service)
    public fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)
    /**
     * From here down, each method returns whatever the shared make-payment directions build, so
     * any arguments those directions carry come from there.
     */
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
