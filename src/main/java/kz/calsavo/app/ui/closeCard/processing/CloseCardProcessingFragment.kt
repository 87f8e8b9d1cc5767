/*
 * Drives the screen shown while a card-close request is checked. The card and account ids are read
 * from the fragment arguments and handed to a scoped view model, and the fragment reacts to that
 * view model's result LiveData. A successful result either goes straight to the confirm screen or
 * first asks the user in a local dialog when the status reports a balance. Errors open
 * request-coded dialogs, and their button clicks come back through listeners registered with
 * parentFragmentManager in onViewCreated. Each request code must be the same string when a dialog
 * is shown and when its listeners are subscribed.
 */
package kz.calsavo.app.ui.closeCard.processing

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.extension.setSafeNegativeButton
import kz.calsavo.app.core.extension.setSafeNeutralButton
import kz.calsavo.app.core.extension.setSafePositiveButton
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.data.remote.model.closeCard.CloseCardStatus
import kz.calsavo.app.databinding.FragmentCloseCardProcessingBinding
import kz.calsavo.app.domain.products.CloseCardException
import kz.calsavo.app.ui.closeCard.confirm.CloseCardConfirmFragment
import kz.calsavo.app.ui.closeCard.model.CloseCardConfirmScreenData
import kz.calsavo.app.ui.closeCard.model.CloseCardProcessingResult
import kz.calsavo.app.ui.closeCard.model.CloseCardProcessingStatus
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CloseCardProcessingFragment : BaseFragment(R.layout.fragment_close_card_processing) {

    companion object {

        /**
         * Each request code ties a dialog shown in onCloseCardProcessingError or
         * showCommonErrorAlert to the listeners subscribed for it in handleAlertListeners.
         * Changing the string in only one place leaves that dialog's buttons unhandled.
         */
        private const val REQUEST_CODE_HAVE_LOAN_DIALOG = "REQUEST_CODE_HAVE_LOAN_DIALOG"
        private const val REQUEST_CODE_HAVE_BIG_BALANCE_DIALOG =
            "REQUEST_CODE_HAVE_BIG_BALANCE_DIALOG"
        private const val REQUEST_CODE_COMMON_ERROR_DIALOG = "REQUEST_CODE_COMMON_ERROR_DIALOG"
    }

    /**
     * The value is null when the argument is absent. The cast throws if a non-String value is
     * stored under the key. NONE skips synchronization, so the value should only be read on one
     * thread.
     */
    private val cardExternalId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("EXTRA_CARD_EXTERNAL_ID") as String?
    }

    private val accountId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("EXTRA_ACCOUNT_ID") as String?
    }

    private val binding: FragmentCloseCardProcessingBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentCloseCardProcessingBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * parametersOf passes the two ids to the view model in this order. Both lazy ids are resolved
     * when the view model is first created, so the arguments must already be set by then.
     */
    private val viewModel by lifecycleScope.viewModel<CloseCardProcessingViewModel>(
        owner = this, parameters = { parametersOf(cardExternalId, accountId) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Only Success and Error are matched here, so any other Resource value leaves the screen
        // unchanged.
        viewModel.closeCardResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    onCloseCardProcessingSuccess(resource.data)
                }
                is Resource.Error -> {
                    onCloseCardProcessingError(resource.exception)
                }
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            binding.progressView.setProgress(it)
        }

        // Listeners are subscribed on every view creation, after the observers. This way clicks on
        // dialogs shown by this fragment have a receiver.
        handleAlertListeners()
    }

    private fun onCloseCardProcessingSuccess(result: CloseCardProcessingResult) {
        // HaveBalance is the only status that stops for user input. Every other status goes
        // directly to the confirm screen with the same screen data.
        when (val status = result.closeCardStatus) {
            is CloseCardProcessingStatus.HaveBalance -> {
                // Three choices are offered: the positive button opens the transfer-creation
                // section, the negative button continues closing the card, and the neutral button
                // dismisses the dialog and leaves the screen. Because the dialog is not
                // cancelable, the user must pick one of them.
                AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
                    .setTitle(status.alertTitle.getString(requireContext()))
                    .setMessage(status.alertMessage.getString(requireContext()))
                    .setSafePositiveButton(R.string.transfer_money) { _, _ ->
                        requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
                    }
                    .setSafeNegativeButton(R.string.close_card) { _, _ ->
                        navigateToCloseCardConfirmScreen(result.closeCardConfirmScreenData)
                    }
                    .setSafeNeutralButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().onBackPressed()
                    }
                    .setCancelable(false)
                    .show()
            }
            else -> {
                navigateToCloseCardConfirmScreen(result.closeCardConfirmScreenData)
            }
        }
    }

    private fun onCloseCardProcessingError(throwable: Throwable) {

        // CloseCardException carries its own title and message, resolved against the current
        // context. Any other throwable gets the generic error title plus a message built by
        // getErrorMessage.
        if (throwable is CloseCardException) {
            val title = throwable.errorTitle.getString(requireContext())
            val message = throwable.errorMessage.getString(requireContext())

            when (throwable.status) {
                // For this dialog the listeners open transfer creation on the positive button and
                // go back on the negative one.
                CloseCardStatus.HAVE_LOAN -> {
                    context?.let { ctx ->
                        ForteAlertDialog.Companion.Builder(
                            ctx, parentFragmentManager,
                            REQUEST_CODE_HAVE_LOAN_DIALOG
                        )
                            .setTitle(title)
                            .setDescription(message)
                            .setPositiveButton(R.string.pay_debt)
                            .setNegativeButton(R.string.cancel)
                            .setCancelable(false)
                            .show()
                    }
                }
                // This branch is handled like HAVE_LOAN, except that its positive label is passed
                // as a resolved string rather than a resource id.
                CloseCardStatus.HAVE_BIG_BALANCE -> {
                    context?.let { ctx ->
                        ForteAlertDialog.Companion.Builder(
                            ctx, parentFragmentManager,
                            REQUEST_CODE_HAVE_BIG_BALANCE_DIALOG
                        )
                            .setTitle(title)
                            .setDescription(message)
                            .setPositiveButton(getString(R.string.transfer_money))
                            .setNegativeButton(R.string.cancel)
                            .setCancelable(false)
                            .show()
                    }
                }
                else -> {
                    // Every remaining status falls back to a single-button alert that uses the
                    // exception's own texts.
                    showCommonErrorAlert(title, message)
                }
            }
        } else {
            showCommonErrorAlert(getString(R.string.error), requireContext().getErrorMessage(throwable))
        }
    }

    private fun navigateToCloseCardConfirmScreen(closeCardConfirmScreenData: CloseCardConfirmScreenData) {
        // A failed navigate call is only logged, so the user stays on this screen. One such case
        // is a destination that cannot be reached from the current one.
        runCatching {
            findNavController().navigate(
                R.id.closeCardConfirmFragment,
                CloseCardConfirmFragment.bundle(closeCardConfirmScreenData)
            )
        }.onFailure {
            Timber.e(it, "Fail navigate to CloseCardConfirmFragment")
        }
    }

    /**
     * The dialog has only an OK button. Pressing it leaves the screen through the listener
     * subscribed for REQUEST_CODE_COMMON_ERROR_DIALOG.
     */
    private fun showCommonErrorAlert(title: String, message: String) {
        context?.let { ctx ->
            ForteAlertDialog.Companion.Builder(ctx, parentFragmentManager, REQUEST_CODE_COMMON_ERROR_DIALOG)
                .setTitle(title)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Context and activity are null-checked because a dialog result may arrive while the fragment
     * is detached.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_HAVE_LOAN_DIALOG,
            {
                // This is the first callback, which opens the transfer-creation section.
                context?.openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            },
            {
                // This is the second callback, which leaves the screen.
                activity?.onBackPressed()
            }
        )
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_HAVE_BIG_BALANCE_DIALOG,
            {
                context?.openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            },
            {
                activity?.onBackPressed()
            }
        )
        // Only one callback is given here, to match the common alert's single OK button.
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_COMMON_ERROR_DIALOG,
            { activity?.onBackPressed() }
        )
    }
}
