/*
 * Opens a certificate or statement screen by reading an action string from the launching intent's
 * extras and starting a navigation graph at the destination that action selects. The companion
 * factories each write one action value plus its payload under keys that the lazy properties read
 * back, so a factory and its reader must use the same key. setupNavigation runs from onCreate
 * after the layout is set, picks the start destination and arguments, and installs the graph. Back
 * presses go to the current destination when it is a BaseFragment.
 */
package kz.calsavo.app.ui.products.certificate.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.account_info.AccountInformationExportFragment
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.PdfDocType
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.ReceiptFragmentNew

class CertificateActivity : BaseActivity() {

    /**
     * Keys and action values shared by the intent factories and the lazy readers below; changing
     * one side alone makes the lookup miss and the action fall through to an error.
     */
    companion object {
        private const val ACTION_GET_LOAN_CERTIFICATE = "action_get_loan_certificate"
        private const val ACTION_GET_PRODUCT_CERTIFICATE = "action_get_product_certificate"
        private const val ACTION_NEW_DESIGN_CERTIFICATE = "action_new_design_certificate"
        private const val ACTION_PRODUCT_DOWNLOAD_STATEMENT = "action_product_download_statement"
        private const val ACTION_VIEW_CERTIFICATE = "action_view_certificate"
        private const val ACTION_VIEW_LOAN_CERT_HISTORY = "action_view_cert_history"
        private const val ARG_CERT_WITH_STATEMENT = "arg_cert_with_statement"
        private const val CERTIFICATE = "arg_certificate"
        private const val CERTIFICATE_ACTION = "arg_certificate_action"
        private const val PRODUCT = "arg_product"

        /**
         * The loan flag only picks the action. Product and the statement flag are stored either
         * way but read only for the product action, so isLoanAccount = true opens
         * loans_debt_certificate_dest with no arguments.
         */
        fun intent(
            context: Context,
            isLoanAccount: Boolean = false,
            product: Product? = null,
            isCertWithStatement: Boolean = false
        ) = Intent(context, CertificateActivity::class.java).apply {
            putExtras(
                bundleOf(
                    CERTIFICATE_ACTION to if (isLoanAccount) {
                        ACTION_GET_LOAN_CERTIFICATE
                    } else {
                        ACTION_GET_PRODUCT_CERTIFICATE
                    },
                    PRODUCT to product,
                    ARG_CERT_WITH_STATEMENT to isCertWithStatement
                )
            )
        }

        fun intentToGetDebtsCertificate(context: Context) =
            Intent(context, CertificateActivity::class.java).apply {
            putExtras(
                bundleOf(
                    CERTIFICATE_ACTION to ACTION_NEW_DESIGN_CERTIFICATE
                )
            )
        }

        /**
         * A certificate string is required here because the view branch in setupNavigation
         * dereferences it with !!.
         */
        fun intentToViewCertificate(context: Context, certificate: String) =
            Intent(context, CertificateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        CERTIFICATE_ACTION to ACTION_VIEW_CERTIFICATE,
                        CERTIFICATE to certificate
                    )
                )
            }

        fun intentToViewCertHistory(context: Context) = Intent(context, CertificateActivity::class.java).apply {
            putExtras(
                bundleOf(
                    CERTIFICATE_ACTION to ACTION_VIEW_LOAN_CERT_HISTORY
                )
            )
        }

        fun intentToDownloadStatement(context: Context, product: Product) = Intent(context, CertificateActivity::class.java).apply {
            putExtras(
                bundleOf(
                    CERTIFICATE_ACTION to ACTION_PRODUCT_DOWNLOAD_STATEMENT,
                    PRODUCT to product
                )
            )
        }
    }

    /**
     * The non-null cast throws on first access if the activity was started without the action
     * extra, so every launch should go through one of the factories above.
     */
    private val action: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(CERTIFICATE_ACTION) as String
    }

    private val product: Product? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(PRODUCT) as Product?
    }

    private val certificate: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(CERTIFICATE) as String?
    }

    /**
     * Null whenever the intent came from a factory other than intent(), since only that one writes
     * this key.
     */
    private val withStatement: Boolean? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(ARG_CERT_WITH_STATEMENT) as Boolean?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupNavigation, which looks up the NavHostFragment inside this layout.
        setContentView(R.layout.activity_certificate)

        setupNavigation()
    }

    private fun setupNavigation() {
        val navController = (supportFragmentManager
            .findFragmentById(R.id.certificate_host_fragment) as NavHostFragment?)
            ?.navController

        // Without a host fragment or controller there is nothing to show, so the activity closes
        // instead of staying blank.
        val graph =
            navController?.navInflater?.inflate(R.navigation.get_certificate_navigation) ?: kotlin.run {
                finish()
                return@setupNavigation
            }

        // Maps each action to a destination id and an optional bundle; the loan, history and
        // new-design screens get null arguments and must rely on their own defaults.
        val (dest: Int, args: Bundle?) = when (action) {
            ACTION_GET_PRODUCT_CERTIFICATE -> R.id.get_products_certificate_dest to
                    AccountInformationExportFragment.bundle(
                        product = product,
                        certWithStatement = withStatement
                    )
            // This uses the same destination as the product certificate, but opens its statement
            // settings instead of passing the certificate-with-statement flag.
            ACTION_PRODUCT_DOWNLOAD_STATEMENT -> R.id.get_products_certificate_dest to
                    AccountInformationExportFragment.bundle(
                        product = product,
                        isStatement = true
                    )
            ACTION_GET_LOAN_CERTIFICATE -> R.id.loans_debt_certificate_dest to null
            ACTION_VIEW_LOAN_CERT_HISTORY -> R.id.loan_history_certificate_dest to null
            ACTION_NEW_DESIGN_CERTIFICATE -> R.id.new_design_dest to null
            ACTION_VIEW_CERTIFICATE ->
                R.id.receipt_dest to
                        ReceiptFragmentNew.bundle(
                            certificate!!,
                            true,
                            PdfDocType.CERTIFICATE
                        )
            else -> error("Unknown certificate action: $action")
        }

        // The start destination is set on the graph before setGraph so that the args bundle is
        // delivered to this destination.
        graph.startDestination = dest
        navController.setGraph(graph, args)
    }

    /**
     * The NavHost's primary navigation fragment is the screen currently shown; a BaseFragment
     * decides itself how to go back, anything else gets default activity behaviour.
     */
    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.certificate_host_fragment)
                ?.childFragmentManager
                ?.primaryNavigationFragment

        if (fragment is BaseFragment) {
            fragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    override val useAltyThemes: Boolean = true
}
