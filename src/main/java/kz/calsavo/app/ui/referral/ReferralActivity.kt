package kz.calsavo.app.ui.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.referral.fragments.gifta.GiftFragmentA

/**
 * Hosts the referral gift screen. The gift fragments close the activity through their nav
 * controller's navigateUp, so the screen sits as the start destination of a one-screen graph.
 */
class ReferralActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val host = supportFragmentManager.findFragmentById(android.R.id.content) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        // A graph built in code is not saved with the host, so it is set on every creation; the
        // controller puts its restored back stack back onto it.
        host.navController.graph = host.navController.createGraph(GRAPH_ID, GIFT_DEST) {
            fragment<GiftFragmentA>(GIFT_DEST)
        }
    }

    companion object {
        private const val GRAPH_ID = 1
        private const val GIFT_DEST = 2

        fun intent(context: Context): Intent = Intent(context, ReferralActivity::class.java)
    }
}
