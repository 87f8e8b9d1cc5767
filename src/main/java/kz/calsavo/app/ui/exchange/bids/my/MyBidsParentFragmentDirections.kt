/*
 * Builds action-only navigation directions for the two actions leaving this screen. The private
 * constructor leaves the companion functions as the only entry points.
 */
package kz.calsavo.app.ui.exchange.bids.my

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class MyBidsParentFragmentDirections private constructor() {
  companion object {
    public fun openPartialBidAction(): NavDirections =
        ActionOnlyNavDirections(R.id.open_partial_bid_action)

    public fun openMyBidsFilter(): NavDirections =
        ActionOnlyNavDirections(R.id.open_my_bids_filter)
  }
}
