/*
 * Builds the navigation directions for the complex-service payment screen. Six local actions carry
 * only their action id and no arguments. The others return the directions of the shared
 * make-payment graph, so changes to those targets belong there.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

/**
 * The private constructor leaves the companion object as the only entry point, and no instances
 * are created.
 */
public class LegacyPayComplexServiceFragmentDirections private constructor() {
    public companion object {
        /**
         * ActionOnlyNavDirections supplies no arguments, so the destination gets nothing from this
         * call; any argument it needs must have a default in the graph.
         */
        public fun openConfirmPaymentAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_confirm_payment_action)

        /**
         * The id must name an action reachable from the current destination in the navigation
         * graph, or navigating with it fails at runtime.
         */
        public fun openTemplate(): NavDirections =
            ActionOnlyNavDirections(R.id.open_template)

        public fun openAddCard(): NavDirections =
            ActionOnlyNavDirections(R.id.open_add_card)

        public fun openDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.open_details)

        public fun openAdditionInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.open_addition_info)

        public fun openDisplayInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.open_display_info)

        /**
         * @see MakePaymentNavigationDirections.openAmountableService
         */
        public fun openAmountableService(): NavDirections =
            MakePaymentNavigationDirections.openAmountableService()

        /**
         * @see MakePaymentNavigationDirections.openComplexService
         */
        public fun openComplexService(): NavDirections =
            MakePaymentNavigationDirections.openComplexService()

        /**
         * @see MakePaymentNavigationDirections.openPreparePayment
         */
        public fun openPreparePayment(): NavDirections =
            MakePaymentNavigationDirections.openPreparePayment()

        /**
         * @see MakePaymentNavigationDirections.openPrepareComplexPayment
         */
        public fun openPrepareComplexPayment(): NavDirections =
            MakePaymentNavigationDirections.openPrepareComplexPayment()

        /**
         * @see MakePaymentNavigationDirections.openServiceViews
         */
        public fun openServiceViews(): NavDirections =
            MakePaymentNavigationDirections.openServiceViews()

        /**
         * @see MakePaymentNavigationDirections.openLegacyPrepareComplexPayment
         */
        public fun openLegacyPrepareComplexPayment(): NavDirections =
            MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        /**
         * @see MakePaymentNavigationDirections.openRenamePayment
         */
        public fun openRenamePayment(): NavDirections =
            MakePaymentNavigationDirections.openRenamePayment()
    }
}
