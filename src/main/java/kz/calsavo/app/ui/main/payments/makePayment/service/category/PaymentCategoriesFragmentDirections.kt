/*
 * Builds the NavDirections used to leave the payment categories screen. The three actions local to
 * this screen wrap a destination id in ActionOnlyNavDirections, which carries no arguments. The
 * remaining actions delegate to MakePaymentNavigationDirections, so their targets are defined once
 * in that shared object. The private constructor leaves the companion object as the only way in.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class PaymentCategoriesFragmentDirections private constructor() {
    companion object {

        fun openServicesAction(): NavDirections = ActionOnlyNavDirections(R.id.open_services_action)

        fun openSubcategories(): NavDirections = ActionOnlyNavDirections(R.id.open_subcategories)

        fun openServiceCategory(): NavDirections = ActionOnlyNavDirections(R.id.open_service_category)

        /**
         * Each call from here down returns whatever the shared directions object builds, and no
         * argument passes through.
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

        fun openAddCard(): NavDirections = MakePaymentNavigationDirections.openAddCard()
    }
}
