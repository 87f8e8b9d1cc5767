/*
 * Exposes two navigation actions for this screen, each delegating to the matching action in
 * ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.auth.sign_up.terms

import androidx.navigation.NavDirections
import kz.calsavo.app.ProductsNavigationDirections

class SignUpTermsFragmentDirections private constructor() {
  companion object {
    fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()

    fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()
  }
}
