/*
 * Shows one past payment, found by the id in its arguments, by observing the view model's LiveData
 * streams and calling into it from the buttons. Most streams carry a Resource: Loading shows the
 * shared loader, Success shows details, navigates or starts an activity, and Error goes to
 * showError. The details result becomes a PaymentDetailsModel, whose list fills the adapter and
 * whose flags decide which buttons are visible. A repeat result opens MakePaymentActivity, either
 * as a repeated payment or from a template.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPaymentDetailsBinding
import kz.calsavo.app.databinding.ItemDividerBinding
import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.ui.main.extraMenu.assistant.AssistantActivity
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailItem
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailsContentAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailsTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResult
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A past payment: its details as the server lists them, its receipt, repeating it, saving it as
 * a template and handing it to the chat operator.
 */
class PaymentDetailsFragment : BaseFragment(R.layout.fragment_payment_details) {

    private val binding by viewBinding(FragmentPaymentDetailsBinding::bind)

    /**
     * Read on first use, which is when the view model is created. A missing argument throws, so
     * the fragment must be built with bundle(). NONE drops the lock of the default lazy.
     */
    private val paymentId: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(ARG_PAYMENT_ID)!!
    }

    /**
     * The id is passed as the Koin parameter, so the view model is tied to this one payment.
     */
    private val viewModel: PaymentDetailsViewModel by viewModel { parametersOf(paymentId) }

    /**
     * Lazy because requireContext() fails before the fragment is attached. This one dialog serves
     * every stream observed below.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Built when the fragment is constructed, before any view exists. The three delegates cover
     * the title, content and divider rows of the details list.
     */
    private val adapter = CompositeAdapter<PaymentDetailItem>(
        PaymentDetailsTitleAdapterDelegate(),
        PaymentDetailsContentAdapterDelegate(),
        PaymentDetailsDividerAdapterDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener { handleBackPress() }
            // Only the cheque button asks for the receipt; the result arrives through
            // getGetReceiptEvent.
            chequeBtn.setSafeOnClickListener { viewModel.getReceipt() }
            // Repeat and try again start the same request. Which of the two buttons is visible is
            // settled in showDetails.
            repeatBtn.setSafeOnClickListener { viewModel.onRepeatPaymentClicked() }
            tryAgainBtn.setSafeOnClickListener { viewModel.onRepeatPaymentClicked() }
            addToFavoritesBtn.setSafeOnClickListener { viewModel.savePayment() }
            // The details are handed to the view model first, and the assistant chat opens as soon
            // as that call returns.
            openSupportBtn.setSafeOnClickListener {
                viewModel.sendPaymentDatailsToDesk()
                startActivity(AssistantActivity.intent(requireContext()))
            }
        }
        // Observers are set after the views are wired. They use viewLifecycleOwner, so they stop
        // along with the view.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getPaymentDetails().observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Success -> showDetails(resource.data)
                is Resource.Error -> showError(resource.exception)
                else -> Unit
            }
        }
        // A Success navigates along open_receipt, with the receipt data bundled for
        // ReceiptFragment.
        viewModel.getGetReceiptEvent().observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Success -> findNavController().navigate(
                    R.id.open_receipt, ReceiptFragment.bundle(resource.data)
                )
                is Resource.Error -> showError(resource.exception)
                else -> Unit
            }
        }
        viewModel.getRepeatPaymentEvent().observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Success -> repeatPayment(resource.data)
                is Resource.Error -> showError(resource.exception)
                else -> Unit
            }
        }
        // This event carries no Resource, so the loader is hidden by hand before the dialog asks
        // the user to try again or contact support.
        viewModel.getCannotRepeatPaymentEvent().observe(viewLifecycleOwner) {
            loader.showOrHide(false)
            showErrorDialog(getString(R.string.try_again_or_contact_support_center))
        }
        viewModel.getSavePaymentEvent().observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            when (resource) {
                is Resource.Success -> {
                    // Once saved, the button is hidden so this screen no longer offers to save the
                    // same payment.
                    binding.addToFavoritesBtn.hide()
                    requireContext().showToast(R.string.payment_template_saved)
                }
                is Resource.Error -> showError(resource.exception)
                else -> Unit
            }
        }
        // Only Success opens the notification dialog. Error and Loading just set the loader here.
        viewModel.getServiceNotificationState().observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)
            if (resource is Resource.Success) showServiceNotification(resource.data)
        }
    }

    private fun showDetails(result: PaymentDetailsResult) {
        val model = PaymentDetailsModel(result)
        adapter.submitList(model.paymentDetailsList)
        with(binding) {
            tvTransferType.text = result.serviceName
            // The when is an expression passed to setText, so it must cover every PaymentStatus; a
            // new status would stop this from compiling.
            tvState.setText(
                when (model.paymentStatus) {
                    PaymentStatus.DONE -> R.string.successfully_completed
                    PaymentStatus.FAILED -> R.string.status_failed
                    PaymentStatus.IN_PROGRESS -> R.string.status_in_progress
                }
            )
            // Each button's visibility follows the model's flags every time details arrive.
            chequeBtn.showOrHide(model.isPossibleToDownloadCheque)
            addToFavoritesBtn.showOrHide(model.isPossibleToAddToFavorites)
            // A failed payment is offered again as "try again", any other as "repeat".
            val isFailed = model.paymentStatus == PaymentStatus.FAILED
            // When repeating is not possible, both repeat and try again stay hidden whatever the
            // status.
            repeatBtn.showOrHide(model.isPossibleToRepeatPayment && !isFailed)
            tryAgainBtn.showOrHide(model.isPossibleToRepeatPayment && isFailed)
        }
    }

    private fun repeatPayment(data: RepeatData) {
        // Maps the two RepeatData kinds onto MakePaymentActivity start modes; only the Payment
        // kind passes a productId.
        val startedFrom = when (data) {
            is RepeatData.Payment -> MakePaymentActivity.StartedFrom.RepeatPayment(
                data.service, data.serviceWithDetails, data.serviceAccountBalance, data.productId
            )
            is RepeatData.Template -> MakePaymentActivity.StartedFrom.Template(
                data.template, data.serviceWithDetails, data.serviceAccountBalance
            )
        }
        startActivity(MakePaymentActivity.intent(requireContext(), startedFrom))
    }

    /**
     * A blocked service ends the repeat with its message; otherwise the user may go on to it.
     */
    private fun showServiceNotification(state: ServiceNotificationState) {
        // Both kinds of state set the message; they differ only in their buttons.
        val dialog = MaterialAlertDialogBuilder(requireContext()).setMessage(state.message)
        // For a non-blocked service, Continue asks the view model for state.serviceId, and Cancel
        // just closes the dialog.
        when (state) {
            is ServiceNotificationState.BlockedService -> dialog.setPositiveButton(R.string.ok, null)
            is ServiceNotificationState.NonBlockedService -> dialog
                .setPositiveButton(R.string.continue_cap) { _, _ -> viewModel.getService(state.serviceId) }
                .setNegativeButton(R.string.cancel, null)
        }
        dialog.show()
    }

    /**
     * Pops this screen's destination. When there is nothing to pop, the whole activity closes
     * instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) requireActivity().finish()
    }

    companion object {
        private const val ARG_PAYMENT_ID = "arg_payment_id"

        /**
         * The only place the argument that paymentId reads is written.
         */
        fun bundle(paymentId: String): Bundle = bundleOf(ARG_PAYMENT_ID to paymentId)
    }
}

/**
 * A divider row of the details list. Its layout has nothing to fill, so bindBinding does nothing.
 */
private class PaymentDetailsDividerAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemDividerBinding, PaymentDetailItem.Divider>(R.layout.item_divider) {

    override fun createBinding(parent: ViewGroup) =
        ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemDividerBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentDetailItem.Divider,
        binding: ItemDividerBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any) = model is PaymentDetailItem.Divider

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Identity comparison: a divider counts as the same row only when it is the very same object,
     * while areContentsTheSame uses equality.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
}
