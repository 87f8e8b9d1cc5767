/*
 * Hosts the children money-request navigation graph, started through the intent factory, which
 * stores the launch place as an extra; onCreate passes the whole extras bundle to the graph as its
 * start arguments.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.model.requestmoney.ChildrenRequestMoneyLaunchPlace

class ChildrenRequestingMoneyActivity : BaseActivity(R.layout.activity_children_requesting_money) {
    override val useAltyThemes: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the NavController restores its own graph and
        // back stack, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
            navController.setGraph(navController.navInflater.inflate(R.navigation.children_requesting_money_navigation), intent.extras)
        }
    }

    companion object {
        /**
         * Because the extras become graph arguments, this key is the name under which the launch
         * place reaches the start destination.
         */
        const val EXTRA_CHILDREN_REQUEST_MONEY_LAUNCH_PLACE = "EXTRA_CHILDREN_REQUEST_MONEY_LAUNCH_PLACE"

        fun intent(
            context: Context,
            childrenRequestMoneyLaunchPlace: ChildrenRequestMoneyLaunchPlace
        ) = Intent(context, ChildrenRequestingMoneyActivity::class.java)
            .putExtra(EXTRA_CHILDREN_REQUEST_MONEY_LAUNCH_PLACE, childrenRequestMoneyLaunchPlace)
    }
}
