/*
 * Supplies navigation actions for the rename screen. Each of the eight companion functions takes
 * no arguments and returns the action of the same name from MakePaymentNavigationDirections, so
 * this screen can reach the shared payment-flow destinations. The private constructor stops
 * instances being made, so the companion functions are the only way to use it.
 */
package kz.calsavo.app.ui.main.payments.templates.rename

import androidx.navigation.NavDirections

import kz.calsavo.app.MakePaymentNavigationDirections

class RenamePaymentTemplateFragmentDirections private constructor() {

    companion object {
        /**
         * A new NavDirections is returned on each call, with no arguments added here.
         */
        fun openAmountableService(): NavDirections {
            return MakePaymentNavigationDirections.openAmountableService()
        }

        fun openComplexService(): NavDirections {
            return MakePaymentNavigationDirections.openComplexService()
        }

        fun openPreparePayment(): NavDirections {
            return MakePaymentNavigationDirections.openPreparePayment()
        }

        fun openPrepareComplexPayment(): NavDirections {
            return MakePaymentNavigationDirections.openPrepareComplexPayment()
        }

        fun openServiceViews(): NavDirections {
            return MakePaymentNavigationDirections.openServiceViews()
        }

        fun openLegacyPrepareComplexPayment(): NavDirections {
            return MakePaymentNavigationDirections.openLegacyPrepareComplexPayment()
        }

        fun openRenamePayment(): NavDirections {
            return MakePaymentNavigationDirections.openRenamePayment()
        }

        fun openAddCard(): NavDirections {
            return MakePaymentNavigationDirections.openAddCard()
        }

    }
}
