/*
 * Provides the template order screen's navigation directions from a class that cannot be
 * instantiated. Each companion function returns the matching NavDirections from
 * MakePaymentNavigationDirections unchanged. This lets the screen open amount, service, payment
 * preparation, rename and add-card destinations that are shared with the payment navigation graph.
 */
package kz.calsavo.app.ui.main.payments.templates.templates_order

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor means no instance can exist, so callers use only the companion
 * functions.
 */
class ChangeTemplateOrderFragmentDirections private constructor() {
  companion object {
    public fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    public fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    public fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    public fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    public fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    public fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    public fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()

    public fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
