/*
 * Shows progress while a current-account order is processed, then sends the user to a result
 * screen or a failure alert. onViewCreated subscribes to the view model's state and error LiveData
 * and starts the status check only when no state exists yet. It also registers a back callback
 * that swallows presses. Success and TimeOut states navigate to the result screen, the two error
 * states open an alert, and InProgress updates the progress bar. Each outcome logs an analytics
 * event only when the profile has an IIN. The alert's OK button finishes the host activity,
 * matched to the dialog through a shared request code.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.CreateAccountAnalytics
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentOpenAccountProgressBinding
import kz.calsavo.app.ui.products.issue.currentAccount.result.OpenAccountResultFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class OpenAccountProgressFragment : BaseFragment(R.layout.fragment_open_account_progress) {

    private val viewModel: OpenAccountViewModel by lifecycleScope.viewModel(this)

    private val binding by viewBindingFragmentWithCallbacks(
        viewBinder = { fragment: Fragment -> FragmentOpenAccountProgressBinding.bind(fragment.requireView()) },
        vbCallback = emptyVbCallback()
    )

    private val createAccountAnalytics: CreateAccountAnalytics by inject()

    /**
     * Read on first access from the arguments built by newBundleInstance, so a missing argument
     * makes the cast throw at that point.
     */
    private val orderId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(BUNDLE_ORDER_ID) as String }

    /**
     * Enabled from construction, so every back press is consumed once it is added to the
     * dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Intentionally empty: back navigation is blocked while the account is being opened
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        // The view model outlives a recreated view and keeps polling, so polling starts only once.
        if (viewModel.stateLiveData.value == null) issueCurrentAccount()
        handleFailureAlertListeners()
        // The callback is bound to viewLifecycleOwner, so it is removed with the view and added
        // again for each new view.
        initBackPressedListeners()
    }

    private fun initBackPressedListeners() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::handleStateChange)
        // Error alerts reach onOperationFailureAlert both from here and from the Error states, so
        // each path logs its own fail event.
        viewModel.showErrorAlertLiveData.observe(viewLifecycleOwner, ::onOperationFailureAlert)
    }

    /**
     * Both error kinds share one alert path, while TimeOut counts as still processing rather than
     * as a failure.
     */
    private fun handleStateChange(state: AccountProcessingState) {
        when (state) {
            is AccountProcessingState.Success -> {
                onOperationSuccess(state.createdProductId)
            }

            is AccountProcessingState.Error -> {
                onOperationFailureAlert(state.message.getString(requireContext()))
            }

            is AccountProcessingState.AntHillError -> {
                onOperationFailureAlert(state.message.getString(requireContext()))
            }

            is AccountProcessingState.TimeOut -> {
                onOperationProcessing()
            }

            is AccountProcessingState.InProgress -> {
                binding.progressBar.progress = state.progress
                binding.progressBar.showOrHide(true)
            }
        }
    }

    private fun onOperationSuccess(productId: String?) {
        ProfileStorage.getIin()?.let { iin ->
            createAccountAnalytics.accountOpenSuccess(iin = iin)
        }

        openAccountResultFragment(
            resultTitle = getString(R.string.account_opened),
            resultDesc = getString(R.string.account_opened_successfully),
            productId = productId
        )
    }

    /**
     * The title says processing but the description is the success text, and a null productId
     * means the result screen gets no product.
     */
    private fun onOperationProcessing() {
        ProfileStorage.getIin()?.let { iin ->
            createAccountAnalytics.accountOpenInProcessing(iin = iin)
        }

        openAccountResultFragment(
            resultTitle = getString(R.string.account_in_processing),
            resultDesc = getString(R.string.account_opened_successfully),
            productId = null
        )
    }

    private fun onOperationFailureAlert(description: String) {
        ProfileStorage.getIin()?.let { iin ->
            createAccountAnalytics.accountOpenFail(iin = iin, errorMessage = description)
        }

        // With a null context, when the fragment is detached, the dialog is skipped but the fail
        // event above is still logged.
        context?.let {
            ForteAlertDialog.Companion
                .Builder(
                    context = it,
                    fragmentManager = parentFragmentManager,
                    requestCode = REQUEST_CODE_FAILURE_DIALOG,
                )
                .setDescription(description)
                .setPositiveButton(R.string.ok)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .show()
        }
    }

    private fun issueCurrentAccount() {
        ProfileStorage.getIin()?.let { iin ->
            createAccountAnalytics.accountOpenRequest(iin = iin)
        }

        // Polling is handed to the view model, which reports back through stateLiveData.
        viewModel.checkOrderStatus(orderId = orderId)
    }

    private fun openAccountResultFragment(
        resultTitle: String,
        resultDesc: String,
        productId: String?
    ) {
        // Navigates by the raw action id with a filled bundle, not through the argument-free
        // action in the directions class.
        findNavController().navigate(
            R.id.open_account_result_action,
            OpenAccountResultFragment.newBundleInstance(
                title = resultTitle,
                description = resultDesc,
                productId = productId
            )
        )
    }

    private fun handleFailureAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_FAILURE_DIALOG,
            positiveButtonListener = {
                activity?.finish()
            })
    }

    companion object {

        private const val BUNDLE_ORDER_ID = "order_id"

        private const val REQUEST_CODE_FAILURE_DIALOG = "REQUEST_CODE_FAILURE_DIALOG"

        fun newBundleInstance(
            orderId: String
        ) = Bundle().apply {
            putString(BUNDLE_ORDER_ID, orderId)
        }
    }
}
