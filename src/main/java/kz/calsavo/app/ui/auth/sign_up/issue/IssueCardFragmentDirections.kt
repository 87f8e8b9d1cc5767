/*
 * Exposes the products graph's receipt and card-transfer actions under this fragment's directions
 * class by delegating to ProductsNavigationDirections.
 */
package kz.calsavo.app.ui.auth.sign_up.issue

import androidx.navigation.NavDirections

import kz.calsavo.app.ProductsNavigationDirections

class IssueCardFragmentDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ProductsNavigationDirections.openReceipt()

        fun openTransferCardDest(): NavDirections = ProductsNavigationDirections.openTransferCardDest()
    }
}
