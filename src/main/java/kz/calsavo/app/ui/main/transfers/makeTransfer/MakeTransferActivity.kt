/*
 * Hosts the money-transfer flow in one activity whose screens come from a navigation graph. A
 * caller builds the intent with a BundleFactory subtype that describes how the flow should start.
 * onCreate puts that intent's extras into the graph as its start arguments. Back presses go first
 * to the fragment the nav host currently shows, so each screen can handle its own step back.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.navigation.findNavController
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.core.utils.KeyboardHeightProvider
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput

/**
 * Also registers as a keyboard-height observer through its base activity.
 */
class MakeTransferActivity : BaseKeyboardHeightProviderActivity(), KeyboardHeightProvider.KeyboardHeightObserver {

    /**
     * Resolved lazily because the host fragment view exists only after setContentView; touching it
     * earlier in onCreate would fail to find the controller.
     */
    private val navController by lazy {
        findNavController(R.id.make_transfer_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE is set before any content is attached, so no frame of this flow is shown
        // without it when the application-wide switch is on.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(R.layout.activity_make_transfer)
        // Passing intent.extras makes every extra, including the BundleFactory under
        // EXTRA_BUNDLE_FACTORY, an argument of the graph's start destination.
        navController.setGraph(R.navigation.make_transfer_navigation, intent.extras)
    }

    override fun onBackPressed() {
        // Looks up the screen the nav host shows now; if there is no host or no primary fragment,
        // the chain yields null and the default back behaviour runs.
        val primaryNavigationFragment = supportFragmentManager.findFragmentById(R.id.make_transfer_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        if (primaryNavigationFragment is BaseFragment) {
            // The fragment decides whether to pop, confirm or finish; the activity does nothing
            // more here.
            primaryNavigationFragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    override val useAltyThemes: Boolean
        get() = true

    companion object {

        /**
         * The key the start destination sees in its arguments, since the intent extras become the
         * graph arguments.
         */
        const val EXTRA_BUNDLE_FACTORY: String = "extra_bundle"

        /**
         * This is how callers build the intent to start this flow; the factory is stored under
         * EXTRA_BUNDLE_FACTORY.
         */
        fun intent(context: Context, bundleFactory: BundleFactory): Intent =
            Intent(context, MakeTransferActivity::class.java)
                .putExtra(EXTRA_BUNDLE_FACTORY, bundleFactory)
    }

    /**
     * Sealed so each way into the flow is a fixed, known case, and Parcelable so it can travel in
     * intent extras. Cases that need no data are singleton objects.
     */
    sealed class BundleFactory : Parcelable {

        @Parcelize
        class ToCreateNewTransfer(
            val transferDestination: TransferDestination,
            val sourceDTO: TransferDTO? = null,
        ) : BundleFactory()

        @Parcelize
        class ToRepeatTransfer(
            val transferDestination: TransferDestination,
            val sourceDTO: TransferDTO?,
            val destinationDTO: TransferDTO,
            val isDestinationEditable: Boolean,
        ) : BundleFactory()

        @Parcelize
        class ToRepeatTransferForLegalAccount(
            val transferDestination: TransferDestination,
            val sourceDTO: TransferDTO?,
            val destinationDTO: TransferDTO,
            val amount: Double? = null,
            val isDestinationEditable: Boolean,
        ) : BundleFactory()

        @Parcelize
        class ToCreateNewTransferByQrCode(
            val transferDestination: TransferDestination,
            val cardExternalId: String,
        ) : BundleFactory()

        @Parcelize
        class ToCreateTransferTemplate(
            val template: TransferTemplate.Common,
        ) : BundleFactory()

        @Parcelize
        class ToCreateTransferToMyCard(
            val transferDestination: TransferDestination,
            val destinationProductId: String,
        ) : BundleFactory()

        @Parcelize
        class ToCreatePaymentForServiceCommission(
            val transferDestination: TransferDestination,
            val destinationProductId: String,
            val amount: Double,
        ) : BundleFactory()

        @Parcelize
        class ToCreateSplitBill(
            val transferDestination: TransferDestination,
            val destinationDTO: TransferDTO,
            val isDestinationEditable: Boolean,
        ) : BundleFactory()

        @Parcelize
        class ToRequestMoneyTransfer(
            val transferDestination: TransferDestination,
            val isDestinationEditable: Boolean,
            val iban: String,
            val phone: String,
            val amount: Double,
            val isMadeByParent: Boolean? = null,
        ) : BundleFactory()

        @Parcelize
        object ToCreateAssignment : BundleFactory()

        @Parcelize
        object ToTransferFavorites : BundleFactory()

        @Parcelize
        object ToTransfersHistory : BundleFactory()

        @Parcelize
        object ToCreateGoldenCrownTransfer : BundleFactory()

        @Parcelize
        class ToRepeatGoldenCrownTransfer(
            val currencies: List<String>,
            val preparedInput: GoldenCrownPreparedInput,
            val isForNewTransfer: Boolean,
        ) : BundleFactory()

        @Parcelize
        class TopUp(
            val transferDestination: TransferDestination,
            val destinationProductId: String,
        ) : BundleFactory()
    }
}
