/*
 * Runs the card-closing flow. start() puts the product id and the optional external and account
 * ids into intent extras and launches the activity. On first creation, onCreate inflates the
 * close-card navigation graph into the NavHostFragment and hands it those extras, so the flow's
 * first screen gets them as arguments.
 */
package kz.calsavo.app.ui.closeCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class CloseCardActivity : BaseActivity(R.layout.activity_close_card) {

    override val useAltyThemes: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph is set only on a fresh start; after recreation the NavController restores its
        // own graph and back stack, and setting it again would reset the flow to its start screen.
        if (savedInstanceState == null) {
            val host: NavHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
            val navController = host.navController
            val graph: NavGraph = navController.navInflater.inflate(R.navigation.close_card_navigation)

            // intent.extras become the start destination's arguments, so it receives the EXTRA_*
            // keys written by start().
            navController.setGraph(graph, intent.extras)
        }
    }

    companion object {

        const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        const val EXTRA_CARD_EXTERNAL_ID = "EXTRA_CARD_EXTERNAL_ID"
        const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"

        fun start(
            context: Context,
            productId: String,
            externalId: String?,
            accountId: String?
        ) {
            val intent = Intent(context, CloseCardActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                // externalId and accountId may be null and are stored as null string extras, so
                // readers of these keys get null rather than a missing value.
                putExtra(EXTRA_CARD_EXTERNAL_ID, externalId)
                putExtra(EXTRA_ACCOUNT_ID, accountId)
            }
            context.startActivity(intent)
        }
    }
}
