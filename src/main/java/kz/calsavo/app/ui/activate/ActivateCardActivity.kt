/*
 * Hosts the card activation flow in one navigation graph whose start page is picked from the
 * launch intent. The companion builders put an action code and the Product into the extras.
 * onCreate reads the code once, and setUpNavigation inflates the graph with that start destination
 * and hands all the extras to it. Back presses go to the page on screen when it is a BaseFragment;
 * otherwise the main screen is reopened.
 */
package kz.calsavo.app.ui.activate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.entity.Product

class ActivateCardActivity : BaseActivity() {

    companion object {
        const val PRODUCTS_ACTION = "products_action"
        const val ARG_PRODUCT = "arg_product"

        const val ACTION_SET_PIN = 1
        const val ACTION_SCAN_CARD = 2

        fun intentToSetPin(context: Context, product: Product): Intent =
                Intent(context, ActivateCardActivity::class.java).apply {
                    putExtras(bundleOf(PRODUCTS_ACTION to ACTION_SET_PIN, ARG_PRODUCT to product))
                }

        fun intentToActivateCard(context: Context, product: Product): Intent =
                Intent(context, ActivateCardActivity::class.java).apply {
                    putExtras(bundleOf(PRODUCTS_ACTION to ACTION_SCAN_CARD, ARG_PRODUCT to product))
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_card)

        // This runs only on first creation, so after recreation the start page is not chosen again
        // and the graph is not set again.
        if (savedInstanceState == null) {
            setupStartPage()
        }
    }

    private fun setupStartPage() {
        // Missing extras or a missing key both give 0, which matches no action, so the activity
        // closes. For example, intentToSetPin stores 1, which opens set_pin_code_dest.
        val action = intent.extras?.getInt(PRODUCTS_ACTION) ?: 0
        val destinationId = when (action) {
            ACTION_SET_PIN -> R.id.set_pin_code_dest
            ACTION_SCAN_CARD -> R.id.activate_card_dest
            else -> {
                finish()
                return
            }
        }
        setUpNavigation(destinationId, intent.extras)
    }

    private fun setUpNavigation(dest: Int, args: Bundle?) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.activate_host_fragment) as NavHostFragment
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.activate_navigation).apply {
            startDestination = dest
        }
        // The whole extras bundle, including ARG_PRODUCT and the action code, becomes the start
        // destination's arguments.
        navHostFragment.navController.setGraph(graph, args)
    }

    override fun onBackPressed() {
        val primaryNavigationFragment =
                supportFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment is BaseFragment) {
            primaryNavigationFragment.handleBackPress()
        } else {
            startSingleMainActivityClearTopRefresh()
            finish()
        }
    }

}
