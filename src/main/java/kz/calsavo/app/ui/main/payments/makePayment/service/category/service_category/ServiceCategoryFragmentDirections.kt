/*
 * Gives the service category screen its navigation targets, each a no-argument NavDirections taken
 * directly from the action of the same name in MakePaymentNavigationDirections.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * The private constructor means callers use only the companion functions.
 */
class ServiceCategoryFragmentDirections private constructor() {
  companion object {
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
