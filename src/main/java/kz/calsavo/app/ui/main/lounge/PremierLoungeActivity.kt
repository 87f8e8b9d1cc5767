/*
 * Hosts the lounge navigation flow in a NavHostFragment. onCreate inflates the layout and tints
 * the status bar, and only on a fresh start builds the lounge graph with the info page as start
 * destination. The launching intent's extras become that destination's arguments, so
 * intentToShowInfo can hand the product bundle from PremierLoungeFragment.bundle straight to the
 * first page.
 */
package kz.calsavo.app.ui.main.lounge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

/**
 * Premier lounge activity.
 *
 * @constructor Create empty Premier lounge activity
 */
class PremierLoungeActivity : BaseActivity() {

    /**
     * Lazy, so the delegate is built on first use in onCreate, once the activity exists.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lounge)
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
        // On recreation the NavController restores its own graph and back stack, so setting the
        // graph again would reset the user to the start page.
        if (savedInstanceState == null) {
            setupStartPage()
        }
    }

    private fun setupStartPage() {
        // Must run after setContentView; the cast throws if the layout has no NavHostFragment with
        // this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.lounge_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.lounge_navigation)
        // Overrides any start destination declared in the navigation resource.
        graph.setStartDestination(R.id.lounge_info)

        // pass the incoming extras as arguments of the start destination
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    companion object {

        /**
         * Carries no extras, so the start destination gets no product arguments.
         */
        fun intent(context: Context) = Intent(context, PremierLoungeActivity::class.java)

        /**
         * Show Premier lounge info page directly
         * @param context
         * @param product - source product.
         * @return - intent with bundle
         */
        fun intentToShowInfo(context: Context, product: Product) =
            Intent(context, PremierLoungeActivity::class.java)
                .apply {
                    putExtras(bundleOf())
                    // Merges the product bundle's keys into the intent extras that setupStartPage
                    // forwards as start arguments.
                    putExtras(PremierLoungeFragment.bundle(product))
                }
    }
}
