/*
 * Hosts the transfer navigation graph and always opens it at the transfer history details screen.
 * Callers build the launch intent with intentForTransfer. onCreate tints the status bar, sets the
 * layout, then reads the transfer id and type from the extras and passes them as the start
 * destination's arguments. If the navigation host or the graph cannot be found, the activity
 * finishes.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.history.transfer.details.TransferHistoryDetailsFragment

class TransfersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarColorDelegate(this).apply {
            updateColorRes(R.color.color_background_red, isColorDark = false)
        }

        setContentView(R.layout.activity_transfers)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.transfers_host_fragment) as? NavHostFragment
        val navController = navHostFragment?.findNavController()
        val navGraph = navController?.navInflater?.inflate(R.navigation.transfers_navigation)
        val bundle = when {
            // Without the id extra, the bundle is null and the details screen starts with no
            // arguments. With the id extra, the type extra must also be present, because the cast
            // of a null value to TransferType would throw.
            intent.hasExtra(EXTRA_TRANSFER_ID) -> {
                TransferHistoryDetailsFragment.bundle(
                    transferId = intent.getStringExtra(EXTRA_TRANSFER_ID) as String,
                    transferType = intent.getSerializableExtra(EXTRA_TRANSFER_TYPE)
                        as TransferType
                )
            }
            else -> null
        }

        // The start destination is set before setGraph so that the bundle is delivered to the
        // details screen.
        navGraph?.startDestination = R.id.transfer_history_details_dest

        navGraph?.let {
            navController?.setGraph(it, bundle)
        } ?: finish()
    }

    companion object {
        private const val EXTRA_TRANSFER_ID = "extraTransferId"
        private const val EXTRA_TRANSFER_TYPE = "extraTransferType"

        fun intentForTransfer(
            context: Context,
            transferId: String,
            transferType: TransferType,
        ) = Intent(context, TransfersActivity::class.java)
            .putExtra(EXTRA_TRANSFER_ID, transferId)
            .putExtra(EXTRA_TRANSFER_TYPE, transferType)
    }
}
