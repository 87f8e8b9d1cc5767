/*
 * Gives this screen the navigation actions of the enclosing make-payment graph, each returning the
 * same NavDirections that MakePaymentNavigationDirections builds, so those destinations are
 * reached from here without separate actions.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.details

import androidx.annotation.NonNull
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

/**
 * Only holds companion functions; the private constructor stops any instance from being made.
 */
class ComplexPaymentDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * Every function here takes no arguments and simply forwards, so changing a destination means
     * changing the graph's action.
     */
    @NonNull
    fun openAmountableService(): NavDirections =
        MakePaymentNavigationDirections.openAmountableService()

    @NonNull
    fun openComplexService(): NavDirections =
        MakePaymentNavigationDirections.openComplexService()

    @NonNull
    fun openPreparePayment(): NavDirections =
        MakePaymentNavigationDirections.openPreparePayment()

    @NonNull
    fun openPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openPrepareComplexPayment()

    @NonNull
    fun openServiceViews(): NavDirections = MakePaymentNavigationDirections.openServiceViews()

    @NonNull
    fun openLegacyPrepareComplexPayment(): NavDirections =
        MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

    @NonNull
    fun openRenamePayment(): NavDirections =
        MakePaymentNavigationDirections.openRenamePayment()

    @NonNull
    fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
  }
}
