/*
 * Builds navigation directions for leaving the currencies screen. Most factories wrap a fixed
 * action id in ActionOnlyNavDirections, which carries no arguments. The last two delegate to
 * ProductsNavigationDirections. The private constructor leaves the companion functions as the only
 * way to get these directions.
 */
package kz.calsavo.app.ui.products.issue.currencies

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections
import kz.calsavo.app.R

class CurrenciesFragmentDirections private constructor() {
    companion object {
        fun orderNewCardAction(): NavDirections = ActionOnlyNavDirections(R.id.order_new_card_action)

        fun openNewAccountAction(): NavDirections = ActionOnlyNavDirections(R.id.open_new_account_action)

        fun openNewCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_new_card_action)

        fun openNewOnboardCardAction(): NavDirections = ActionOnlyNavDirections(R.id.open_new_onboard_card_action)

        fun openNewCreditAction(): NavDirections = ActionOnlyNavDirections(R.id.open_new_credit_action)

        fun openAccountTermsAction(): NavDirections = ActionOnlyNavDirections(R.id.open_account_terms_action)

        fun openCitiesAction(): NavDirections = ActionOnlyNavDirections(R.id.open_cities_action)

        fun openReceiptAction(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt_action)

        fun openAccountProgressAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_account_progress_action)

        fun openTermsAndConditionsFromCurrenciesAction(): NavDirections =
            ActionOnlyNavDirections(R.id.open_terms_and_conditions_from_currencies_action)

        /**
         * Comes from the shared products graph directions rather than from a local action id,
         * unlike openReceiptAction above.
         */
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
