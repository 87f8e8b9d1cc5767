/*
 * Builds the NavDirections this screen navigates with. The first six are argument-free actions
 * bound to R.id destination ids. The rest forward to MakePaymentNavigationDirections, so those
 * shared actions can also be reached from here.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class PayComplexServiceFragmentDirections private constructor() {
  companion object {
    fun openNewConfirmPaymentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_new_confirm_payment_action)

    fun openTemplate(): NavDirections = ActionOnlyNavDirections(R.id.open_template)

    fun openAddCard(): NavDirections = ActionOnlyNavDirections(R.id.open_add_card)

    fun openDetails(): NavDirections = ActionOnlyNavDirections(R.id.open_details)

    fun openAdditionInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_addition_info)

    fun openDisplayInfo(): NavDirections = ActionOnlyNavDirections(R.id.open_display_info)

    /**
     * These forwarders add no behaviour of their own; whatever MakePaymentNavigationDirections
     * returns is passed through unchanged.
     */
    fun openAmountableService(): NavDirections = MakePaymentNavigationDirections.openAmountableService()

    fun openComplexService(): NavDirections = MakePaymentNavigationDirections.openComplexService()

    fun openPreparePayment(): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    fun openRenamePayment(): NavDirections = MakePaymentNavigationDirections.openRenamePayment()
  }
}
