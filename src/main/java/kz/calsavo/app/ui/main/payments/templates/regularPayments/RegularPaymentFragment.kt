/*
 * Shows the details of one regular payment and lets the user delete it after confirming. bundle()
 * packs the payment and a display name into the arguments, and the lazy properties read them back.
 * onViewCreated fills the views, then starts watching the view model's delete result and registers
 * the confirm-dialog listener. The toolbar close action opens the dialog, and its positive button
 * asks the view model to delete by payment id. On success the screen pops itself off the back
 * stack; on error it shows the error, and a loader stays up while the request is loading.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.alias
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.cardDescription
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRegularPaymentBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.payment.RegularPayment
import kz.calsavo.common.GlideApp
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class RegularPaymentFragment : BaseFragment(R.layout.fragment_regular_payment) {

    private val binding by viewBindingFragment(FragmentRegularPaymentBinding::bind)
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val viewModel: RegularPaymentViewModel by lifecycleScope.viewModel(this)

    /**
     * The cast throws if the arguments lack this key, so the fragment must be created with
     * bundle(). NONE skips locking; every read shown happens in view or dialog callbacks.
     */
    private val payment: RegularPayment by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PAYMENT) as RegularPayment }
    private val name: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_NAME) as String }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            toolbarLayout.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_close -> {
                        // Returning true marks the click as handled; other items return false and
                        // are left to other handlers.
                        showDeleteDialog(); true
                    }
                    else -> false
                }
            }

            deadlineType.setText(getString(payment.deadlineType.res))
            // One-time payments have neither a repeat count nor an end date
            if (payment.deadlineType == DeadlineType.ONCE) {
                transferMadeCount.hide()
                transferMadeCountLabel.hide()
                endDate.hide()
                endDateLabel.hide()
            } else {
                transferMadeCount.show()
                transferMadeCountLabel.show()
                endDate.show()
                endDateLabel.show()
                // The count is shown only for repeating payments.
                transferMadeCount.setText("${payment.paymentsMadeCount}")
            }
            startDate.setText(DateUtils.format(payment.startDate, "dd.MM.yyyy"))
            // A null end date leaves the field with whatever text the layout gives it.
            payment.endDate?.let {
                endDate.setText(DateUtils.format(it, "dd.MM.yyyy"))
            }
            // Amount and currency are combined into a Balance and shown as styled text.
            sum.setText(Balance(payment.amount, payment.currency).toSpan())
            destinationName.setText(name)
            with(payment.serviceWithDetails) {
                serviceName.setText(name)
                // Requires a non-empty inputs list; otherwise this line throws.
                serviceNumber.setText(payment.inputs[0].value)

                GlideApp.with(requireContext())
                    .load(logo.fixThemedImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(24f.dpToPx(requireContext()), 24f.dpToPx(requireContext()))
                    .into(serviceIcon)
            }
            with(payment.source) {
                sourceNameAndBalance.setText(ProductsUtils.getNameAndBalance(balance, alias))
                sourceNumber.setText(cardDescription)
            }

            // Both subscriptions are made on each view creation. The delete observer is tied to
            // viewLifecycleOwner, so it stops when the view is destroyed.
            observeViewModel()
            handleAlertListeners()
        }
    }

    private fun observeViewModel() {
        viewModel.deletePaymentLiveData.observe(viewLifecycleOwner, ::handleDeletePayment)
    }

    private fun handleDeletePayment(resource: Resource<Unit>) {
        // Any state other than Loading hides the loader before the branch below runs.
        loader.showOrHide(resource is Resource.Loading)
        // Loading needs no branch here because the loader already covers it.
        when (resource) {
            is Resource.Success -> handleBackPress()
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun showDeleteDialog() {
        // A detached fragment has no context, so no dialog is shown.
        val context = context ?: return
        // The request code must match the one used in handleAlertListeners, or the positive click
        // never reaches the delete call.
        ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_DELETE_DIALOG)
            .setTitle(R.string.delete_regular_payment_question)
            .setDescription(R.string.delete_regular_payment_desc)
            .setPositiveButton(R.string.delete)
            .setNegativeButton(R.string.cancel)
            .show()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Used both for the navigation icon and after a successful delete, so either path leaves
        // this screen.
        findNavController().popBackStack()
    }

    private fun handleAlertListeners() {
        // Only the positive-button callback is supplied; it starts deletion with the payment's id.
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_DELETE_DIALOG,
            {
                viewModel.deletePayment(payment.id)
            }
        )
    }

    companion object {
        private const val REQUEST_CODE_DELETE_DIALOG = "REQUEST_CODE_DELETE_DIALOG"

        private const val ARG_PAYMENT = "arg_payment"
        private const val ARG_NAME = "arg_name"

        /**
         * Builds the arguments this fragment expects. The keys must match the lazy reads above,
         * and bundleOf accepts the payment only if it is a type a Bundle can hold.
         */
        fun bundle(payment: RegularPayment, name: String) = bundleOf(
            ARG_PAYMENT to payment,
            ARG_NAME to name
        )
    }
}
