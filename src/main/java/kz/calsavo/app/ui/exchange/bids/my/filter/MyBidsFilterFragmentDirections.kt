/*
 * Builds the navigation action that opens the child filter screen, which passes no arguments.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class MyBidsFilterFragmentDirections private constructor() {
    companion object {

        fun openChildFragment(): NavDirections = ActionOnlyNavDirections(R.id.open_child_fragment)
    }
}
