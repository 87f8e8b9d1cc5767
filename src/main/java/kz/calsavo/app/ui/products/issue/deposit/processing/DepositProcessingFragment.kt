/*
 * Shows the progress of opening a deposit order and then its outcome. The order id from the
 * arguments starts status polling in the view model, and each state it publishes switches the
 * screen between a progress bar and a result container. Every outcome state sends an analytics
 * event built from the other argument values. Back navigation is blocked while the order is in
 * progress. An error unblocks it and shows an alert, and a listener registered under the same tag
 * handles that alert.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentIssueDepositBinding
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class DepositProcessingFragment : BaseFragment(R.layout.fragment_issue_deposit) {

    /**
     * The bind lambda calls requireView, so the first access to binding must happen while the
     * fragment's view exists, which is from onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentIssueDepositBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val viewModel by lifecycleScope.viewModel<DepositProcessingViewModel>(this)
    private val depositAnalytics: DepositAnalytics by inject()

    /**
     * Each `as String` cast throws if arguments are null or the key holds no String. The caller
     * must therefore supply every key that gets read. The order id is read when polling starts,
     * and the other values only when an outcome state arrives.
     */
    private val orderId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("order_id") as String }
    private val depositId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("create_depo_branch_id") as String }
    private val currency by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("issue_currency") as String }
    private val initialAmount by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("create_depo_initial_amount") as String }
    private val depositDuration by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("create_depo_duration") as String }
    private val effectiveRate by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("create_depo_effective_rate") as String }

    /**
     * The callback starts enabled, so back presses are swallowed from the moment it is registered.
     * Only changeUIForError disables it, and a later InProgress state enables it again.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Blocks back navigation while enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it with the view, and each recreated
        // view registers it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding.backToMainButton.setSafeOnClickListener {
            requireActivity().startMainActivityClearTop()
        }
        binding.progressBar.setTitle(getString(R.string.deposit_opening_2))

        // The alert listener is subscribed before observation begins, so an Error that LiveData
        // replays at once already has its handler in place.
        handleAlertListeners()
        observeViewModel()
        // The view model outlives a recreated view and keeps polling, so polling starts only once.
        if (viewModel.stateLiveData.value == null) viewModel.observeStatus(orderId)
    }

    private fun observeViewModel() = with(viewModel) {
        stateLiveData.observe(viewLifecycleOwner, ::handleStateChange)
    }

    /**
     * Error and AntHillError are handled the same way: a fail event carrying the resolved message,
     * then the error UI. Success and TimeOut each report their own event and fill the shared
     * container.
     */
    private fun handleStateChange(state: DepositProcessingState) {
        when (state) {
            is DepositProcessingState.InProgress -> {
                // The progress value sets both the bar and the caption. A value of 30, for
                // example, shows deposit_opening_25.
                binding.progressBar.setProgress(state.progress)
                binding.progressBar.setDescription(setProgressDescription(state.progress))

                binding.progressBar.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                onBackPressedCallback.isEnabled = true
            }
            is DepositProcessingState.Error -> {
                depositAnalytics.onDepositFailEvent(
                    (state.message.getString(requireContext())),
                    depositId,
                    currency,
                    initialAmount,
                    depositDuration,
                    effectiveRate
                )
                changeUIForError(state.message)
            }
            is DepositProcessingState.AntHillError -> {
                depositAnalytics.onDepositFailEvent(
                    (state.message.getString(requireContext())),
                    depositId,
                    currency,
                    initialAmount,
                    depositDuration,
                    effectiveRate
                )
                changeUIForError(state.message)
            }
            is DepositProcessingState.Success -> {
                depositAnalytics.onDepositOpenSuccessEvent(
                    depositId,
                    currency,
                    initialAmount,
                    depositDuration,
                    effectiveRate
                )

                binding.container.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_star_3d)
                binding.stateTitle.text = getString(R.string.deposit_is_open)
                binding.stateDescription.text = getString(R.string.deposit_in_accounts)
                // Here the button finishes the hosting activity. Its text and visibility are not
                // changed in this branch.
                binding.tryAgainButton.setOnClickListener {
                    requireActivity().finish()
                }
            }
            // On TimeOut the order is still pending. The button is relabelled and leads to the
            // main screen, and the separate back-to-main button is hidden.
            DepositProcessingState.TimeOut -> {
                depositAnalytics.onDepositProcessingEvent(
                    depositId,
                    currency,
                    initialAmount,
                    depositDuration,
                    effectiveRate
                )

                binding.container.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_star_3d)
                binding.stateTitle.text = getString(R.string.deposit_pending)
                binding.stateDescription.text = getString(R.string.deposit_status_in_accounts)
                binding.tryAgainButton.setOnClickListener {
                    requireActivity().startMainActivityClearTop()
                }
                binding.tryAgainButton.text = getString(R.string.services_done)
                binding.tryAgainButton.show()
                binding.backToMainButton.hide()
            }
        }
    }

    /**
     * The ranges share their end values, and `when` takes the first match. So 25 gives
     * deposit_opening_10, 50 gives _25, 75 gives _50 and 90 gives _75. Any value below 10,
     * including negatives, falls to processing_time.
     */
    private fun setProgressDescription(progress: Int): String {
        return when (progress) {
            in 10..25 -> getString(R.string.deposit_opening_10)
            in 25..50 -> getString(R.string.deposit_opening_25)
            in 50..75 -> getString(R.string.deposit_opening_50)
            in 75..90 -> getString(R.string.deposit_opening_75)
            in 90..Int.MAX_VALUE -> getString(R.string.deposit_opening_90)
            else -> getString(R.string.processing_time)
        }
    }

    /**
     * Hiding both views leaves the alert as the only visible feedback. Disabling the back callback
     * lets the user leave the screen.
     */
    private fun changeUIForError(message: TextResource) {
        binding.progressBar.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.stateDescription.text = message.getString(requireContext())
        onBackPressedCallback.isEnabled = false

        showAlert(getString(R.string.error_occurred), message.getString(requireContext()))

        binding.tryAgainButton.hide()
    }

    private fun showAlert(title: String, description: String) {
        // If the fragment has no context, no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, ALERT_TAG)
                .setTitle(title)
                .setDescription(description)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * The listener is keyed by ALERT_TAG on parentFragmentManager, which matches the dialogs built
     * in showAlert. Its action starts the main activity, and it does nothing when the context is
     * null.
     */
    private fun handleAlertListeners() =
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            ALERT_TAG,
            { context?.startSingleMainActivityClearTop() }
        )

    private companion object {
        // showAlert and handleAlertListeners must use this same value, or the dialog's listener
        // will not be found.
        const val ALERT_TAG = "alert_not_enough_balance"
    }
}
