/*
 * Supplies argument-free navigation actions for the payment flow, each wrapping one action id in
 * ActionOnlyNavDirections for NavController.navigate.
 */
package kz.calsavo.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class MakePaymentNavigationDirections private constructor() {
    companion object {
        fun openAmountableService(): NavDirections = ActionOnlyNavDirections(R.id.open_amountable_service)

        fun openComplexService(): NavDirections = ActionOnlyNavDirections(R.id.open_complex_service)

        fun openPreparePayment(): NavDirections = ActionOnlyNavDirections(R.id.open_prepare_payment)

        fun openPrepareComplexPayment(): NavDirections = ActionOnlyNavDirections(R.id.open_prepare_complex_payment)

        fun openServiceViews(): NavDirections = ActionOnlyNavDirections(R.id.open_service_views)

        fun openLegacyPrepareComplexPayment(): NavDirections = ActionOnlyNavDirections(R.id.open_legacy_prepare_complex_payment)

        fun openRenamePayment(): NavDirections = ActionOnlyNavDirections(R.id.open_rename_payment)

        fun openAddCard(): NavDirections = ActionOnlyNavDirections(R.id.open_add_card)
    }
}
