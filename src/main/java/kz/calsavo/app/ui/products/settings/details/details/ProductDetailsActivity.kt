/*
 * Hosts the products navigation graph in one activity and picks the screen it opens on from an
 * integer action code in the launching intent. Callers build that intent with one of the companion
 * factories, each of which writes the action code and then the target screen's own argument bundle
 * into the same extras. On first creation, setupStartPage inflates the graph, sets the start
 * destination that matches the code and hands all intent extras to the graph as its start
 * arguments. An unrecognised code closes the activity instead.
 */
package kz.calsavo.app.ui.products.settings.details.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferFragment
import kz.calsavo.app.ui.model.limit.LimitsLaunchPlace
import kz.calsavo.app.ui.products.settings.details.credit.repayment.RepaymentParentFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.limit.LimitsFragment
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeFragment
import kz.calsavo.app.ui.products.settings.details.productTitle.RenameProductFragment
import kz.calsavo.app.ui.products.settings.details.statement.StatementDownloadFragment
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import kz.calsavo.app.ui.products.transaction.details.TransactionDetailsFragment
import kz.calsavo.app.ui.products.transaction.period.TransactionsPeriodFragment

class ProductDetailsActivity : BaseActivity(R.layout.activity_product_details) {

    // Selects the start destination of the products graph
    private val action: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Every launching intent must carry an Int under PRODUCTS_ACTION: with no extras or no
        // such key, the cast of null to Int throws on first access rather than reaching the else
        // branch in setupStartPage.
        intent.extras?.get(PRODUCTS_ACTION) as Int
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The start page is chosen only on first creation; when the activity is recreated with
        // saved state, this step is skipped and the graph is not inflated again here.
        if (savedInstanceState == null) {
            setupStartPage()
        }
    }

    private fun setupStartPage() {
        // The layout must contain a NavHostFragment under products_host_fragment, or this cast
        // throws. The graph is inflated by hand rather than set by id so its start destination can
        // be changed before the controller receives it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.products_host_fragment) as NavHostFragment
        val graphInflater = navHostFragment.navController.navInflater
        val graph = graphInflater.inflate(R.navigation.products_navigation)
        // Maps each action code to one destination id; for example, an intent from intentToRename
        // carries 4, so the graph starts at card_settings_rename_dest.
        when (action) {
            ACTION_CHANGE_PIN -> graph.setStartDestination(R.id.change_pin_code_dest)
            ACTION_VIEW_DETAILS -> graph.setStartDestination(R.id.details_dest)
            ACTION_REPAYMENT -> graph.setStartDestination(R.id.repayment_dest)
            ACTION_RENAME -> graph.setStartDestination(R.id.card_settings_rename_dest)
            ACTION_DOWNLOAD_STATEMENT -> graph.setStartDestination(R.id.download_statement_dest)
            ACTION_OPEN_DEPOSIT -> graph.setStartDestination(R.id.deposit_operations_dest)
            ACTION_REISSUE_CARD -> graph.setStartDestination(R.id.reception_method_dest)
            ACTION_SHOW_LIMITS -> graph.setStartDestination(R.id.limits_dest)
            ACTION_SHOW_PERIOD -> graph.setStartDestination(R.id.transaction_change_period_dest)
            ACTION_SHOW_TRANSACTION -> graph.setStartDestination(R.id.transaction_details_dest)
            else -> {
                // An unknown code, such as 0 or 11, closes the activity, and the return keeps
                // setGraph below from running, so no graph is set.
                finish()
                return
            }
        }
        // All intent extras, including PRODUCTS_ACTION and the screen bundle the factory merged
        // in, become the start destination's arguments, which is how each target fragment receives
        // its data.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    companion object {
        /**
         * Extras key under which every factory stores the action code read by action.
         */
        const val PRODUCTS_ACTION: String = "products_action"
        const val ARG_PRODUCT: String = "arg_product"

        /**
         * Action codes matched in setupStartPage; each value must stay distinct, since the when
         * takes the first matching branch.
         */
        const val ACTION_CHANGE_PIN = 1
        const val ACTION_VIEW_DETAILS = 2
        const val ACTION_REPAYMENT = 3
        const val ACTION_RENAME = 4
        const val ACTION_DOWNLOAD_STATEMENT = 5
        const val ACTION_OPEN_DEPOSIT = 6
        const val ACTION_REISSUE_CARD = 7
        const val ACTION_SHOW_LIMITS = 8
        const val ACTION_SHOW_PERIOD = 9
        const val ACTION_SHOW_TRANSACTION = 10

        /**
         * Each factory follows the same steps: target this activity, put the action code, then
         * merge in the target fragment's bundle. Intent.putExtras merges, so a fragment bundle key
         * equal to PRODUCTS_ACTION would replace the action code.
         */
        fun intentToChangePin(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_CHANGE_PIN)
            intent.putExtras(bundle)
            intent.putExtras(ChangePinCodeFragment.bundle(product))
            return intent
        }

        fun intentToViewDetails(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_VIEW_DETAILS)
            intent.putExtras(bundle)
            intent.putExtras(DetailsFragment.bundle(product))
            return intent
        }

        /**
         * Unlike the product-based factories, this one takes repayment data and a loan account,
         * and passes both to RepaymentParentFragment.bundle.
         */
        fun intentToRepayment(context: Context, repaymentData: RepaymentData, loanAccount: LoanAccount): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_REPAYMENT)
            intent.putExtras(bundle)
            intent.putExtras(RepaymentParentFragment.bundle(repaymentData, loanAccount))
            return intent
        }

        fun intentToRename(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_RENAME)
            intent.putExtras(bundle)
            intent.putExtras(RenameProductFragment.bundle(product))
            return intent
        }

        fun intentToDownloadStatement(context: Context, product: Product, statementType: StatementType): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_DOWNLOAD_STATEMENT)
            intent.putExtras(bundle)
            intent.putExtras(StatementDownloadFragment.bundle(product, statementType))
            return intent
        }

        /**
         * Starts the graph at deposit_operations_dest with MakeTransferFragment's arguments;
         * destination may be null and is passed on as it is.
         */
        fun intentToOpenDeposit(context: Context, transferDestination: TransferDestination, destination: TransferDTO?): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_OPEN_DEPOSIT)
            intent.putExtras(bundle)
            intent.putExtras(MakeTransferFragment.bundle(transferDestination, destination))
            return intent
        }

        /**
         * Limits opened from the main screen wrap the product in LimitsLaunchPlace.FromMainScreen,
         * whereas intentToShowLimitsFromDeepLink takes any launch place from its caller; both use
         * ACTION_SHOW_LIMITS.
         */
        fun intentToShowLimits(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_SHOW_LIMITS)
            intent.putExtras(bundle)
            intent.putExtras(LimitsFragment.bundle(LimitsLaunchPlace.FromMainScreen(product)))
            return intent
        }

        fun intentToShowLimitsFromDeepLink(context: Context, launchPlace: LimitsLaunchPlace): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_SHOW_LIMITS)
            intent.putExtras(bundle)
            intent.putExtras(LimitsFragment.bundle(launchPlace))
            return intent
        }

        fun intentToShowPeriod(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_SHOW_PERIOD)
            intent.putExtras(bundle)
            intent.putExtras(TransactionsPeriodFragment.bundle(product))
            return intent
        }

        /**
         * Opens directly at transaction_details_dest with both the product and the chosen
         * transaction in the arguments.
         */
        fun intentToShowTransaction(context: Context, product: Product, transaction: Transaction): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val bundle = bundleOf(PRODUCTS_ACTION to ACTION_SHOW_TRANSACTION)
            intent.putExtras(bundle)
            intent.putExtras(TransactionDetailsFragment.bundle(product, transaction))
            return intent
        }
    }
}
