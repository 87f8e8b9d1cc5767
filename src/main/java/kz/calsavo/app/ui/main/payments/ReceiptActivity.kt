/*
 * Shows a receipt in its own activity by inflating receipt_navigation into its nav host. An
 * optional PDF string from the launching intent becomes the start arguments.
 */
package kz.calsavo.app.ui.main.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment

class ReceiptActivity : BaseActivity(R.layout.activity_receipt) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navHost = supportFragmentManager
            .findFragmentById(R.id.nav_host_receipt) as NavHostFragment?

        val navController = navHost?.findNavController()
        val navGraph = navController?.navInflater?.inflate(R.navigation.receipt_navigation)
        val exportedPdf = intent.extras?.getString(EXTRA_PAYMENT_PDF)
        // If the nav host is not found, no graph is set.
        if (navGraph != null) {
            // Without the extra, the graph starts with no arguments; with it,
            // ReceiptFragment.bundle gets the PDF and true.
            navController?.setGraph(navGraph, if (exportedPdf != null) ReceiptFragment.bundle(exportedPdf, true) else null)
        }
    }

    companion object {
        private const val EXTRA_PAYMENT_PDF = "pdf"

        /**
         * A null pdf is still put as an extra, but getString then returns null, so the receipt
         * graph starts without arguments.
         */
        fun intentForReceipt(context: Context, pdf: String?) = Intent(context, ReceiptActivity::class.java).apply {
            putExtra(EXTRA_PAYMENT_PDF, pdf)
        }
    }
}
