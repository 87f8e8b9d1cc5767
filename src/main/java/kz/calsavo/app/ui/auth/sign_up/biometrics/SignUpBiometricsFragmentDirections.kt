/*
 * Exposes two navigation actions for the biometrics sign-up screen by delegating to the shared
 * products navigation directions.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class SignUpBiometricsFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    }
}
