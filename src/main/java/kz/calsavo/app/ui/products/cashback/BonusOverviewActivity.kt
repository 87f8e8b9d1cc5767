/*
 * Hosts the bonus overview navigation graph. When launched on first creation with a URI that
 * contains the settings link, it rebuilds the graph starting at the overview and pushes the
 * categories screen, so Back returns to the overview. Back presses go first to the visible
 * navigation fragment. start launches the activity, adding a VIEW URI only when one is given.
 */
package kz.calsavo.app.ui.products.cashback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment

class BonusOverviewActivity : BaseActivity(R.layout.activity_bonus_overview) {

    override val useAltyThemes: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) intent?.data?.let(this::prepareNavigation)
    }

    private fun prepareNavigation(uri: Uri) {
        // This is a substring match, so a URI with extra text after the settings link still
        // matches.
        if (uri.toString().contains(
                "forteapp://bonus?screen=settings"
            ))
            supportFragmentManager.findFragmentById(R.id.bonus_overview_navigation)
                .let{it as NavHostFragment}.run {
                val navController = navController
                val navInflater = navController.navInflater
                val navGraph = navInflater.inflate(R.navigation.bonus_overview_navigation)
                navGraph.setStartDestination(R.id.bonusOverviewFragment)
                this.navController.graph = navGraph
                // Navigating after setting the graph puts categories on top of the overview start
                // destination.
                navController.navigate(R.id.bonusCategoriesFragment)
            }
    }

    override fun onBackPressed() {
        // The default handling runs when the top navigation fragment is not a BaseFragment or when
        // handleBackPress yields null.
        supportFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment.let {
            it as? BaseFragment
        }?.handleBackPress() ?: super.onBackPressed()
    }


    companion object {
        /**
         *  Start new Bonus Activity by given link
         *  @param uri pass null param if Bonus page already open
         */
        fun start(context: Context, uri: Uri? = null) {
            context.startActivity(Intent(context, BonusOverviewActivity::class.java).apply {
                // Without a URI the intent has no data, so prepareNavigation is skipped and the
                // graph keeps its layout default.
                if (uri != null) {
                    action = Intent.ACTION_VIEW
                    data = uri
                }
            })
        }
    }
}
