/*
 * Shows a screen where a prepared transfer is saved as a template under a name the user types.
 * Callers build the arguments with bundle(). On view creation the fragment sets listeners, fills
 * the card from the destination product or, without one, from a Golden Crown prepare result, and
 * then observes the view model. The save button picks one of two view-model calls using the
 * isGoldenCrown flag that updateViews sets. The save event stream then drives the loader, the
 * error display and a success dialog that leads back to the transfers favorites tab.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getDestinationHint
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.extension.paymentSystem
import kz.calsavo.app.core.extension.productNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.shortClientName
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.LegacyFragmentSaveTemplateBinding
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

@Deprecated("Rolled back at 14.10.2021")
class LegacySaveTransferToTemplatesFragment :
    BaseFragment(R.layout.legacy_fragment_save_template) {

    private val transfersAnalytics: TransfersAnalytics by inject()
    private val viewModel by lifecycleScope.viewModel<LegacySaveTransferTemplatesViewModel>(this)

    private val binding by viewBindingFragment(LegacyFragmentSaveTemplateBinding::bind)

    /**
     * A null value here sends updateViews down the Golden Crown path instead of the product card.
     */
    private val destination: TransferProduct? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_DESTINATION_PRODUCT) as TransferProduct?
    }

    /**
     * Non-null cast, so the arguments must carry a transfer id; it is passed unchanged to
     * whichever save call runs.
     */
    private val transferId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_ID) as String }

    /**
     * Read only when destination is null, to check for a Golden Crown result.
     */
    private val result: LegacyPrepareResult by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_RESULT) as LegacyPrepareResult
    }

    /**
     * Used only as analytics data on save.
     */
    private val transferDestination: TransferDestination? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_DESTINATION) as TransferDestination?
    }

    /**
     * Set to true only by updateViews on the Golden Crown path; while false, a tap on save uses
     * the regular save call.
     */
    private var isGoldenCrown: Boolean = false

    /**
     * Created on the first save event, so it needs the fragment to be attached to a context.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Listeners are set before updateViews, but isGoldenCrown is read only when save is tapped, so
     * the flag is already set by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        updateViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so events stop when the view is destroyed and resume on a
        // new view.
        viewModel.saveTransferToTemplatesEvent.observe(viewLifecycleOwner, ::handleSaveTransferEvent)
    }

    private fun updateViews() {
        destination?.let {
            binding.valueTemplate.setText(it.productNumber)
            binding.ava.load(it.logo)
            // Falls back to an empty name, which the save check treats as blank until the user
            // types one.
            binding.nameEditText.setText(it.shortClientName ?: with(StringUtils) { String.empty() })
            binding.nameTemplate.setText(it.getDestinationHint(requireContext()))

            // Only VISA and MASTER_CARD have a logo; any other system, including null, hides the
            // icon.
            when (it.paymentSystem) {
                PaymentSystem.VISA -> {
                    binding.paymentSystem.show()
                    binding.paymentSystem.setImageResource(R.drawable.ic_visa)
                }
                PaymentSystem.MASTER_CARD -> {
                    binding.paymentSystem.show()
                    binding.paymentSystem.setImageResource(R.drawable.ic_master_card)
                }
                else -> binding.paymentSystem.hide()
            }
        } ?: run {
            // Without a destination product only a Golden Crown transfer can be saved, identified by the receiver's phone
            val transfer = result as? LegacyPrepareResult.GoldenCrownTransfer ?: return
            this.isGoldenCrown = true
            // Example: if receiverDetails holds an entry named "phone" with value V and title T, V
            // fills valueTemplate and T fills nameTemplate; with no such entry, both get null
            // text.
            binding.valueTemplate.setText(transfer.result.receiverDetails.firstOrNull { it.name == "phone" }?.value)
            binding.ava.setImageResource(R.drawable.ic_phone_circle_gray)
            binding.nameTemplate.setText(transfer.result.receiverDetails.firstOrNull { it.name == "phone" }?.title)
            binding.paymentSystem.hide()
        }
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.save.setSafeOnClickListener {
            val name = binding.nameEditText.text.toString()
            // A blank name such as "   " is ignored silently, with no analytics and no request.
            if (name.isBlank()) return@setSafeOnClickListener

            // Logged on each tap with a non-blank name, before the request and whatever its
            // outcome.
            transfersAnalytics.saveTemplate(transferDestination, destination)

            if (isGoldenCrown) {
                viewModel.saveGoldenCrownTransferToTemplate(transferId, name)
            } else {
                viewModel.saveTransferToTemplate(transferId, name)
            }
        }
    }

    private fun handleSaveTransferEvent(resource: Resource<Unit>) {
        // The loader is visible only while the state is Loading; Success and Error both hide it.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Stored regular-transfer data is cleared only on success, before the dialog
                // appears.
                RegularTransfersStorage.clearData()
                showSaveTransferSuccessDialog()
            }
            else -> Unit
        }
    }

    private fun showSaveTransferSuccessDialog() {
        showDialog(
            title = getString(R.string.transfer_template_saved),
            message = null,
            icon = R.drawable.ic_check,
            buttons = listOf(
                createBackToTransfersDialogBtn(
                    ActionDialog.ButtonStyle.PURPLE,
                    Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES
                )
            )
        )
    }

    private fun createBackToTransfersDialogBtn(
        buttonStyle: ActionDialog.ButtonStyle,
        destinationTab: Int
    ): ActionDialog.ActionButton {
        val title = getString(R.string.back_to_transfer)
        val listener: ActionDialog.OnActionButtonClickListener = object : ActionDialog.OnActionButtonClickListener {
            override fun onClick(dialog: ActionDialog) {
                dialog.dismiss()
                // Opens the transfers screen at the tab passed in, here the favorites sub-tab.
                requireContext().openTransfers(destinationTab)
            }
        }

        return ActionDialog.ActionButton(title, buttonStyle, listener)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // When the nav controller has no destination to pop back to, the whole activity is closed.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    companion object {
        private const val ARG_DESTINATION_PRODUCT = "arg_destination_product"
        private const val ARG_RESULT = "arg_result"
        private const val ARG_TRANSFER_ID = "arg_transfer_id"
        private const val ARG_TRANSFER_DESTINATION = "arg_transfer_destination"

        /**
         * Leaving destination at its null default makes the screen use the Golden Crown path, so
         * result should then be a GoldenCrownTransfer or the card stays unfilled.
         */
        fun bundle(
            result: LegacyPrepareResult,
            destination: TransferProduct? = null,
            transferId: String,
            transferDestination: TransferDestination?
        ) = bundleOf(
            ARG_RESULT to result,
            ARG_DESTINATION_PRODUCT to destination,
            ARG_TRANSFER_ID to transferId,
            ARG_TRANSFER_DESTINATION to transferDestination
        )
    }
}
