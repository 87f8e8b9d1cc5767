/*
 * Shows a progress screen while a current-account or deposit closing order is processed, then
 * moves on to a result screen. onViewCreated sets up the toolbar, subscribes to the view model's
 * state, starts order-status polling and disables back navigation. handleStateChange routes each
 * state: success and timeout open the accepted-result screen, and failures open an error result
 * or, for some current-account errors, an alert dialog. Arguments come from the companion's
 * bundle() and are read lazily.
 */
package kz.calsavo.app.ui.products.close.currentAccount.processing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentCloseAccountProcessingBinding
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.products.close.currentAccount.result.CloseAccountResultFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class CloseAccountProcessingFragment : BaseFragment(R.layout.fragment_close_account_processing) {

    private val binding: FragmentCloseAccountProcessingBinding by viewBinding(FragmentCloseAccountProcessingBinding::bind)
    private val viewModel by lifecycleScope.viewModel<CloseAccountProcessingViewModel>(this)

    /**
     * Callers must supply this through bundle(); the non-null cast throws on first access if the
     * argument is absent.
     */
    private val orderId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ORDER_ID) as String }
    /**
     * Nullable; the result screens receive an empty string in its place when absent.
     */
    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PRODUCT_ID) as String? }
    /**
     * Stored with putSerializable in bundle() and read back by cast, so it must be present like
     * orderId.
     */
    private val closeAccountType: CloseAccountType by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CLOSE_ACCOUNT_TYPE) as CloseAccountType }

    /**
     * Enabled from construction, so once registered it swallows every back press while this view
     * exists.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are ignored
        }
    }

    /**
     * Статус бар фрагмента
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(activity = requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeLiveData()
        initViewModelRequests()
        initBackPressedListeners()
    }

    private fun initViews() = with(binding) {
        statusBarColorDelegate.updateColorRes(R.color.magenta_background)

        val title = if(closeAccountType == CloseAccountType.DEPO)
            R.string.deposit_closure
        else
            R.string.closing_account

        toolbar.title = getString(title)
    }

    private fun initBackPressedListeners() {
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // back navigation works again elsewhere.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun observeLiveData() = with(viewModel) {
        // LiveData replays its latest value to a new observer, so a recreated view immediately
        // shows the current state.
        stateLiveData.observe(viewLifecycleOwner, ::handleStateChange)
    }

    private fun initViewModelRequests() {
        // The view model outlives a recreated view and keeps polling, so polling starts only once.
        if (viewModel.stateLiveData.value == null) viewModel.checkOrderStatus(orderId)
    }

    /**
     * Each branch except InProgress leaves this screen, either by navigating or by showing a
     * dialog.
     */
    private fun handleStateChange(state: CloseAccountProcessingState) = with(binding) {
        when (state) {
            is CloseAccountProcessingState.InProgress -> {
                progressBar.setProgress(state.progress)
                progressBar.showOrHide(true)
            }
            is CloseAccountProcessingState.Error -> {
                if (closeAccountType == CloseAccountType.DEPO) {
                    onCloseDepositOperationFailed()
                } else {
                    onCloseCurrentAccountOperationFailed(
                        title = state.title,
                        failureSubtitle = state.message,
                        isBalancePresence = state.isBalancePresence
                    )
                }
            }
            is CloseAccountProcessingState.AntHillError -> {
                // For current accounts a null message shows nothing, so the screen stays on the
                // progress bar.
                if (closeAccountType == CloseAccountType.DEPO) {
                    onCloseDepositOperationFailed()
                } else {
                    state.message?.let(::onOperationFailureAlert)
                }
            }
            is CloseAccountProcessingState.Success -> {
                onOperationSuccess()
            }
            // A timeout is shown to the user as an accepted request, just like Success.
            CloseAccountProcessingState.TimeOut -> {
                onOperationSuccess()
            }
        }
    }


    private fun onOperationSuccess() {
        // Used as an expression, this when must cover every CloseAccountType, so a new type needs
        // a branch here and below.
        val subtitle : String = when (closeAccountType) {
            CloseAccountType.DEPO -> getString(R.string.close_deposit_application_accepted)
            CloseAccountType.CURRENT -> getString(R.string.close_account_statement_accepted)
        }

        val desc = when (closeAccountType) {
            // Deposits get a title only, with no description line.
            CloseAccountType.DEPO ->  null
            CloseAccountType.CURRENT -> getString(R.string.close_account_statement_accepted_desc)
        }

        // productId is passed as an empty string when the fragment was opened without one.
        findNavController().navigate(
            R.id.open_close_account_result_fragment_action,
            CloseAccountResultFragment.bundle(
                iconResource = R.drawable.ic_star_3d,
                title = subtitle,
                description = desc,
                productId = productId ?: ""
            )
        )
    }


    private fun onCloseCurrentAccountOperationFailed(
        title: String?,
        failureSubtitle: String?,
        isBalancePresence: Boolean
    ) {

        // The view model's title and message are shown as given; only a null title is replaced by
        // the generic error text.
        findNavController().navigate(
            R.id.open_close_account_result_fragment_action,
            CloseAccountResultFragment.bundle(
                    iconResource = R.drawable.ic_error_3d,
                    title = title ?: getString(R.string.error),
                    description = failureSubtitle,
                    productId = productId ?: "",
                    isBalancePresence = isBalancePresence
                )
        )
    }

    private fun onOperationFailureAlert(description: String) {
        // The request code lets a listener on the parent fragment manager identify this dialog's
        // result.
        ForteAlertDialog.Companion.Builder(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
            requestCode = REQUEST_CODE_FAILURE_DIALOG
        )
            .setDescription(description)
            .setPositiveButton(R.string.ok)
            .setType(ForteAlertDialog.Companion.Type.VERTICAL)
            .show()
    }

    private fun onCloseDepositOperationFailed() {

        // Deposit failures ignore the view model's message and product id and always show the same
        // technical-error text.
        findNavController().navigate(
            R.id.open_close_account_result_fragment_action,
            CloseAccountResultFragment.bundle(
                iconResource = R.drawable.ic_error_3d,
                title = getString(R.string.technical_error_occured),
                description = getString(R.string.try_again_later)
               )
        )
    }

    companion object {

        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_CLOSE_ACCOUNT_TYPE = "ARG_CLOSE_ACCOUNT_TYPE"
        private const val REQUEST_CODE_FAILURE_DIALOG = "REQUEST_CODE_FAILURE_DIALOG"

        /**
         * productId defaults to null, and putString stores that null, which the nullable property
         * then reads back.
         */
        fun bundle(
            orderId: String,
            closeAccountType: CloseAccountType,
            productId: String? = null
        ): Bundle {
            return Bundle().apply {
                putString(ARG_ORDER_ID, orderId)
                putSerializable(ARG_CLOSE_ACCOUNT_TYPE, closeAccountType)
                putString(ARG_PRODUCT_ID, productId)
            }
        }
    }
}
