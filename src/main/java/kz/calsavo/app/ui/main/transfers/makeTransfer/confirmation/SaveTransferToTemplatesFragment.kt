/*
 * Shows the screen where the user names a just-prepared transfer and saves it as a template. The
 * arguments built by bundle() supply the destination product, transfer id, prepare result and
 * transfer destination. updateViews fills the header from the destination product, or from the
 * phone detail of a golden-crown result when there is no product, and it records which save path
 * to use. Pressing save sends the entered name to SaveTransferTemplatesViewModel. That view
 * model's single event drives the loader, an error, or a success dialog that leads back to the
 * favourites tab of transfers.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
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
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSaveTemplateBinding
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

private const val DETAIL_PHONE = "phone"

class SaveTransferToTemplatesFragment : BaseFragment(R.layout.fragment_save_template) {

    /**
     * Only updateViews sets this, when it builds the header from a GoldenCrownTransfer. The save
     * button reads it at click time to choose the view model method.
     */
    private var isGoldenCrown: Boolean = false

    /* injections */

    protected val transfersAnalytics: TransfersAnalytics by inject()

    /* view model */

    private val viewModel: SaveTransferTemplatesViewModel by lifecycleScope.viewModel(this)

    /* view binding */

    private val binding: FragmentSaveTemplateBinding by viewBinding(FragmentSaveTemplateBinding::bind)

    /* component views */

    private val loader by lazy { ForteLoaderDialog(requireContext(), false) }

    /* arguments */

    private val destination by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DESTINATION_PRODUCT) as TransferProduct? }
    /**
     * This is cast to a non-null String, so the arguments must contain a transfer id or first
     * access throws. It uses lazy without locking because only UI callbacks read it.
     */
    private val transferId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_ID) as String }
    /**
     * This is also a non-null cast, and it is read only when destination is null.
     */
    private val result by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_RESULT) as PrepareResult }
    private val transferDestination by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_DESTINATION) as TransferDestination? }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* initialization */
        setListeners()
        // setListeners runs first, but its click handler reads isGoldenCrown only when pressed,
        // after updateViews has set it.
        updateViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.saveTransferToTemplatesEvent.observe(viewLifecycleOwner, ::handleSaveTransferEvent)
    }

    private fun updateViews() = with(binding) {
        // A destination product takes priority; when it is present the golden-crown fallback is
        // skipped and isGoldenCrown stays false.
        destination?.let {
            valueTemplate.text = it.productNumber
            ava.load(it.logo)
            nameEditText.setText(it.shortClientName ?: String.empty())
            nameTemplate.text = it.getDestinationHint(requireContext())

            // Only Visa and Mastercard show a logo, and any other value hides the icon.
            when (it.paymentSystem) {
                PaymentSystem.VISA -> {
                    paymentSystem.show()
                    paymentSystem.setImageResource(R.drawable.ic_visa)
                }
                PaymentSystem.MASTER_CARD -> {
                    paymentSystem.show()
                    paymentSystem.setImageResource(R.drawable.ic_master_card)
                }
                else -> paymentSystem.hide()
            }
        } ?: (result as? PrepareResult.GoldenCrownTransfer)?.let { result ->
            isGoldenCrown = true
            // This finds the receiver detail named "phone". For example, a detail with value X and
            // title T shows X here and T as the hint below. A missing detail leaves both texts
            // null.
            valueTemplate.text = result.result.receiverDetails.find { details -> details.name == "phone" }?.value
            ava.setImageResource(R.drawable.ic_phone_circle_gray)
            nameTemplate.text = result.result.receiverDetails.find { details -> details.name == "phone" }?.title
            paymentSystem.hide()
        }
    }

    private fun setListeners() = binding.apply {
        toolbar.setNavigationOnClickListener { handleBackPress() }
        save.setSafeOnClickListener {
            // A blank name is ignored with no feedback. Analytics are recorded only for non-blank
            // names, before the request starts.
            if (nameEditText.text.toString().isNotBlank()) {
                transfersAnalytics.saveTemplate(transferDestination, destination)
                if (isGoldenCrown) {
                    viewModel.saveGoldenCrownTransferToTemplate(transferId, nameEditText.text.toString())
                } else {
                    viewModel.saveTransferToTemplate(transferId, nameEditText.text.toString())
                }
            }
        }
    }

    /* handle save transfer events */

    private fun handleSaveTransferEvent(resource: Resource<Unit>) {
        // The loader is asked to be visible only while the event is Loading, and to hide for Error
        // and Success.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Stored regular-transfer data is cleared only after a successful save, before the
                // dialog appears.
                RegularTransfersStorage.clearData()
                showSaveTransferSuccessDialog()
            }
            else -> Unit
        }
    }

    /* handle status dialogs and navigation */

    private fun showSaveTransferSuccessDialog() = showDialog(
        title = getString(R.string.transfer_template_saved),
        null,
        icon = R.drawable.ic_check,
        buttons = listOf(
            createBackToTransfersDialogBtn(
                buttonStyle = ActionDialog.ButtonStyle.PURPLE,
                destinationTab = Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES
            )
        )
    )

    private fun createBackToTransfersDialogBtn(
        buttonStyle: ActionDialog.ButtonStyle,
        destinationTab: Int,
    ) = ActionDialog.ActionButton(
        title = getString(R.string.back_to_transfer),
        style = buttonStyle,
        listener = object : ActionDialog.OnActionButtonClickListener {
            override fun onClick(dialog: ActionDialog) {
                dialog.dismiss()
                // The dialog is dismissed first, then the transfers screen opens on the given tab,
                // which is the favourites tab from showSaveTransferSuccessDialog.
                requireContext().openTransfers(destinationTab)
            }
        }
    )

    /* back press handling */

    override fun handleBackPress() {
        super.handleBackPress()
        // When there is no earlier destination, navigateUp returns false and the whole activity is
        // closed.
        if (findNavController().navigateUp().not()) requireActivity().finish()
    }

    companion object {
        private const val ARG_DESTINATION_PRODUCT: String = "arg_destination_product"
        private const val ARG_TRANSFER_ID: String = "arg_transfer_id"
        private const val ARG_RESULT: String = "arg_result"
        private const val ARG_TRANSFER_DESTINATION: String = "arg_transfer_destination"

        /**
         * Builds the arguments under the private keys that the lazy properties read. A null
         * destination sends the screen down the golden-crown header path.
         */
        fun bundle(
            result: PrepareResult,
            destination: TransferProduct? = null,
            transferId: String,
            transferDestination: TransferDestination?,
        ) = bundleOf(
            ARG_RESULT to result,
            ARG_DESTINATION_PRODUCT to destination,
            ARG_TRANSFER_ID to transferId,
            ARG_TRANSFER_DESTINATION to transferDestination
        )

    }
}
