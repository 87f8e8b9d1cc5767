/*
 * Provides argument-free navigation directions for the pay-service screen, reached only through
 * companion functions because the constructor is private. Four wrap this screen's action ids in
 * ActionOnlyNavDirections. The other seven return the matching MakePaymentNavigationDirections
 * result. None of them carries a bundle.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.MakePaymentNavigationDirections
import kz.calsavo.app.R

class PayServiceFragmentDirections private constructor() {
    companion object {
        fun openConfirmPaymentAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_payment_action)

        fun openEditTemplate(
        ): NavDirections = ActionOnlyNavDirections(R.id.open_edit_template)

        fun openAddCard(
        ): NavDirections = ActionOnlyNavDirections(R.id.open_add_card)

        fun openCategoryServicesAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.open_category_services_action)

        /**
         * From here on, each function delegates to MakePaymentNavigationDirections instead of
         * naming a local action id.
         */
        fun openAmountableService(
        ): NavDirections = MakePaymentNavigationDirections.openAmountableService()

        fun openComplexService(
        ): NavDirections = MakePaymentNavigationDirections.openComplexService()

        fun openPreparePayment(
        ): NavDirections = MakePaymentNavigationDirections.openPreparePayment()

        fun openPrepareComplexPayment(
        ): NavDirections = MakePaymentNavigationDirections.openPrepareComplexPayment()

        fun openServiceViews(
        ): NavDirections = MakePaymentNavigationDirections.openServiceViews()

        fun openLegacyPrepareComplexPayment(
        ): NavDirections = MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()

        fun openRenamePayment(
        ): NavDirections = MakePaymentNavigationDirections.openRenamePayment()
    }
}
