/*
 * Supplies argument-free transfer-flow navigation actions, each an ActionOnlyNavDirections over
 * one action id.
 */
package kz.calsavo.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MakeTransferNavigationDirections private constructor() {
    companion object {
        fun actionTransferToAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_transfer_to_account)

        /**
         * Uses the same action id as ProductsNavigationDirections.openTransferCardDest.
         */
        fun openTransferCardDest(): NavDirections = ActionOnlyNavDirections(R.id.open_transfer_card_dest)

        fun openConfirmDest(): NavDirections = ActionOnlyNavDirections(R.id.open_confirm_dest)

        fun openEditTransferTemplate(): NavDirections = ActionOnlyNavDirections(R.id.open_edit_transfer_template)
    }
}
