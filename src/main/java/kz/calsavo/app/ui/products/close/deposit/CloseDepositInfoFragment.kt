/*
 * Shows the pre-close screen for a deposit identified by the IBAN and currency in its arguments.
 * On view creation it registers the order observer and the alert result listener, then asks the
 * view model to create a close order. The observed Resource toggles a loader, shows a fatal error
 * dialog, or fills one of two layouts. A successful order either navigates straight to the
 * application form or first shows a non-operational-day alert, whose result listener carries the
 * order id on to that form. Back presses pop the nav stack, and finish the activity when nothing
 * is left to pop.
 */
package kz.calsavo.app.ui.products.close.deposit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCloseDepositInfoBinding
import kz.calsavo.app.ui.main.home.model.CloseDepositNonOperationalDayDialogParams
import kz.calsavo.app.ui.model.deposit.CloseDepositOrderStatus
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class CloseDepositInfoFragment : BaseFragment(R.layout.fragment_close_deposit_info) {
    /**
     * Read once, on first access; the cast throws if ARG_IBAN is missing, so the fragment must be
     * opened with it set.
     */
    private val iban: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("ARG_IBAN") as String
    }
    /**
     * Only forwarded to the application form screen.
     */
    private val currency: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("ARG_CURRENCY") as String
    }
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentCloseDepositInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val viewModel: CloseDepositInfoViewModel by lifecycleScope.viewModel(this)
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // navigateUp returns false at the graph's start destination, so the host activity
                // is closed instead.
                if (!findNavController().navigateUp()) requireActivity().finish()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
        handleAlertListeners()

        // Runs on every view creation, so coming back to this screen from the back stack requests
        // a new close order.
        viewModel.closeDepositOrder(iban)

        // Bound to viewLifecycleOwner, so the callback is removed with the view and not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // The toolbar arrow goes through the dispatcher so it takes the same path as the system
        // back button.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initObservers() {
        viewModel.closeDepositOrderEvent.observe(
            viewLifecycleOwner,
            ::handleCloseDepositOrderEvent
        )
    }

    private fun handleCloseDepositOrderEvent(resource: Resource<CloseDepositOrderStatus>) {
        // The loader is visible only while loading; Error and Success both hide it before being
        // handled.
        loader.showOrHide(show = resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                // A failed request is terminal: confirming the dialog closes the whole activity
                // and does not retry.
                showErrorDialog(
                    message = requireContext().getErrorMessage(resource.exception),
                    onPositiveCallback = {
                        requireActivity().finish()
                    }
                )
            }
            is Resource.Success -> {
                onSuccess(resource.data)
            }
            else -> Unit
        }
    }

    /**
     * A successful request can still carry a refusal (CloseDepositOrderStatus.Error), shown inline
     * with a button that closes the activity.
     */
    private fun onSuccess(status: CloseDepositOrderStatus) {
        with(binding) {
            when (status) {
                is CloseDepositOrderStatus.Error -> {
                    infoLayout.hide()
                    closeDepositInfoErrorLayout.show()
                    closeDepositInfoErrorTitle.text = status.title
                    closeDepositInfoErrorSubtitle.text = status.message
                    closeDepositInfoButton.text = getString(R.string.i_understood)
                    closeDepositInfoButton.setSafeOnClickListener {
                        requireActivity().finish()
                    }
                }
                is CloseDepositOrderStatus.Success -> {
                    closeDepositInfoErrorLayout.hide()
                    infoLayout.show()
                    // The depositIban view shows the account that receives the remaining balance.
                    depositIban.text = status.remainingBalanceDestinationAccount
                    closeDepositInfoButton.text = getString(R.string.continue_cap)
                    // The listener captures this status, so a later success rebinds the button
                    // with the new order id.
                    closeDepositInfoButton.setSafeOnClickListener {
                        if (status.showNonOperationalDayAlert) {
                            showNonOperationalDayAlert(status.orderId)
                        } else {
                            navigateToApplicationFormScreen(status.orderId)
                        }
                    }
                }
            }
        }
    }

    private fun showNonOperationalDayAlert(orderId: String) {
        // The order id travels with the dialog so the result listener can continue the flow
        ForteAlertDialog.Companion.Builder(
            requireContext(),
            parentFragmentManager,
            requestCode = REQUEST_CODE_NON_OPERATIONAL_DAY
        )
            .setTitle(titleRes = R.string.warning_exclam)
            .setDescription(descriptionRes = R.string.close_deposit_non_operational_day)
            .setPositiveButton(positiveButtonRes = R.string.ok)
            .setCustomParams(CloseDepositNonOperationalDayDialogParams(orderId = orderId))
            .show()
    }

    /**
     * Combines the new order id with this screen's own currency and iban arguments.
     */
    private fun navigateToApplicationFormScreen(orderId: String) {
        val bundle = CloseDepositApplicationFormFragment.bundle(
            orderId = orderId,
            currency = currency,
            iban = iban
        )
        findNavController().navigate(
            R.id.open_close_deposit_account_application_form_fragment_action,
            bundle
        )
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_NON_OPERATIONAL_DAY,
            { params: CloseDepositNonOperationalDayDialogParams? ->
                params ?: return@subscribeListeners
                // Results without params return early and leave the user on this screen.
                navigateToApplicationFormScreen(params.orderId)
            }
        )
    }

    companion object {
        /**
         * The shared key that links the alert built in showNonOperationalDayAlert to the listener
         * in handleAlertListeners.
         */
        private const val REQUEST_CODE_NON_OPERATIONAL_DAY = "REQUEST_CODE_NON_OPERATIONAL_DAY"
    }
}
