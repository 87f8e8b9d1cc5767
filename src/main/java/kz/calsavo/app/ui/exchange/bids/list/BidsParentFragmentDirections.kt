/*
 * Builds navigation actions with no arguments for the bids screen. Each function wraps one
 * navigation action id in ActionOnlyNavDirections.
 */
package kz.calsavo.app.ui.exchange.bids.list

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

/**
 * The constructor is private, so the companion functions are the only way in.
 */
class BidsParentFragmentDirections private constructor() {
  companion object {
    /**
     * The returned directions only take effect once they are passed to a navigate call.
     */
    @CheckResult
    fun openCreateBid(): NavDirections = ActionOnlyNavDirections(R.id.open_create_bid)

    @CheckResult
    fun openSettingsFromBids(): NavDirections =
        ActionOnlyNavDirections(R.id.open_settings_from_bids)

    @CheckResult
    fun openGraph(): NavDirections = ActionOnlyNavDirections(R.id.open_graph)
  }
}
