/*
 * Exposes the navigation actions for the search result screen, each delegating to the matching
 * action in MakeTransferNavigationDirections; the private constructor leaves the companion
 * functions as the only way to use the class.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result

import androidx.navigation.NavDirections
import kz.calsavo.app.MakeTransferNavigationDirections

class TransfersSearchResultFragmentDirections private constructor() {
    companion object {
        fun actionTransferToAccount(): NavDirections {
            return MakeTransferNavigationDirections.actionTransferToAccount()
        }

        fun openTransferCardDest(): NavDirections {
            return MakeTransferNavigationDirections.openTransferCardDest()
        }

        fun openConfirmDest(): NavDirections {
            return MakeTransferNavigationDirections.openConfirmDest()
        }

        fun openEditTransferTemplate(): NavDirections {
            return MakeTransferNavigationDirections.openEditTransferTemplate()
        }
    }
}
