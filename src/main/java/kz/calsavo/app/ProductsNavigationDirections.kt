/*
 * Supplies the products flow's two argument-free navigation actions, each an
 * ActionOnlyNavDirections over one action id.
 */
package kz.calsavo.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ProductsNavigationDirections private constructor() {
    companion object {
        fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)

        fun openTransferCardDest(): NavDirections = ActionOnlyNavDirections(R.id.open_transfer_card_dest)
    }
}
