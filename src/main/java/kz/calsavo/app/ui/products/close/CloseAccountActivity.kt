/*
 * Hosts the account-closing flow in a single navigation graph. On first creation it reads the
 * close type from the intent extras, picks the matching start screen, inflates the graph and
 * passes all extras to that screen as its arguments. The companion factories build the intents for
 * current and deposit accounts. The extra keys they write must match the keys the activity and its
 * screens read.
 */
package kz.calsavo.app.ui.products.close

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.domain.model.CloseAccountType

class CloseAccountActivity : BaseActivity(R.layout.activity_close_account) {
    /**
     * Read only from the main thread inside onCreate, so no locking is needed. The cast throws if
     * the extra is missing or holds another type.
     */
    private val closeAccountType by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get("ARG_CLOSE_ACCOUNT_TYPE") as CloseAccountType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start. After recreation, NavHostFragment restores its own graph and
        // back stack, so setting the graph again would restart the flow.
        if (savedInstanceState == null) {
            // получаем стартовый экран исходя из типа закрываемого счета
            val startDestination = getStartDestination()
            if (startDestination < 0) finish()

            val navHostFragment: NavHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

            val navController: NavController = navHostFragment.navController

            val inflater = navController.navInflater
            val graph = inflater.inflate(R.navigation.close_account_navigation)
            // Set start destination and apply the graph with the activity's extras.
            graph.setStartDestination(startDestination)

            // Passing the intent extras makes the ARG_ keys available as arguments of the start
            // destination.
            navController.setGraph(graph, intent.extras)
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a CloseAccountType value requires a new
     * branch here.
     */
    private fun getStartDestination() = when(closeAccountType) {
        CloseAccountType.CURRENT ->R.id.open_close_account_statement_fragment
        CloseAccountType.DEPO -> R.id.open_close_deposit_account_fragment
    }

    companion object {
        /**
         * Intent for a current account: account number, product id, currency and close type.
         * Passing CURRENT opens the statement screen first.
         */
        fun intentToCloseCurrentAccount(
            context: Context,
            productId: String,
            accountNumber: String,
            currency: String,
            closeAccountType: CloseAccountType,
        ): Intent =
            Intent(context, CloseAccountActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "ARG_ACCOUNT_NUMBER" to accountNumber,
                        "arg_product_id" to productId,
                        "ARG_CURRENCY" to currency,
                        "ARG_CLOSE_ACCOUNT_TYPE" to closeAccountType
                    )
                )
            }
        /**
         * Intent for a deposit: carries the IBAN instead of an account number and product id. The
         * caller must pass DEPO to start on the deposit screen.
         */
        fun intentToCloseDepositAccount(
            context: Context,
            iban: String,
            currency: String,
            closeAccountType: CloseAccountType,
        ): Intent =
            Intent(context, CloseAccountActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "ARG_IBAN" to iban,
                        "ARG_CURRENCY" to currency,
                        "ARG_CLOSE_ACCOUNT_TYPE" to closeAccountType
                    )
                )
            }
    }
}
