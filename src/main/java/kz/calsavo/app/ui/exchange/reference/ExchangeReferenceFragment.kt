/*
 * Reference screen for the exchange feature, with entries for working conditions, FAQ, and
 * re-running onboarding, each navigating and logging an analytics event. Re-running onboarding
 * first asks through a yes/no dialog. The dialog's answer comes back through parentFragmentManager
 * under a request code that handleAlertListeners subscribes to during onViewCreated. A yes opens
 * onboarding with both of its flags set, so finishing or leaving it pops back to this screen.
 */
package kz.calsavo.app.ui.exchange.reference

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentExchangeReferenceBinding
import kz.calsavo.app.ui.exchange.agreement.ExchangeAgreementFragment
import kz.calsavo.app.ui.exchange.onboarding.ExchangeOnboardingFragment
import org.koin.android.ext.android.inject

class ExchangeReferenceFragment : BaseFragment(R.layout.fragment_exchange_reference) {

    private val binding by viewBinding(FragmentExchangeReferenceBinding::bind)
    /**
     * Resolved lazily from Koin on first use in a click handler.
     */
    private val forexAnalytics by inject<ForexAnalytics>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.instructions.setSafeOnClickListener {
        }
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.workingConditions.setSafeOnClickListener {
            showAgreement()
        }
        binding.faq.setSafeOnClickListener {
            findNavController().navigate(R.id.open_faq)
            forexAnalytics.openReferenceFaq()
        }
        binding.instructions.setSafeOnClickListener {
            restartOnboarding()
        }
        // Uses the same parentFragmentManager and REQUEST_CODE_WANT_TO_PASS as the builder in
        // showWantToPassOnboardingAlert, with this fragment as lifecycle owner.
        handleAlertListeners()
    }

    private fun restartOnboarding() {
        showWantToPassOnboardingAlert()
    }

    private fun showWantToPassOnboardingAlert() {
        // When the fragment is detached the context is null and no dialog is shown.
        context?.let { context ->
            ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_WANT_TO_PASS)
                .setTitle(R.string.pass_onboarding)
                .setDescription(R.string.pass_onboarding_details)
                .setPositiveButton(R.string.yes)
                .setNegativeButton(R.string.no)
                .setCancelable(true)
                .show()
        }
    }

    private fun showAgreement() {
        // The agreement screen receives false as the single argument of its bundle.
        findNavController().navigate(R.id.open_agreement, ExchangeAgreementFragment.bundle(false))
        forexAnalytics.openReferenceAgreement()
    }

    /**
     * Also used by the toolbar navigation icon, so both back routes pop to the previous
     * destination.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_WANT_TO_PASS,
            positiveButtonListener = {
                findNavController().navigate(
                            R.id.open_onboarding_dest,
                            ExchangeOnboardingFragment.bundle(isAgreementAccepted = true, isFromReferencePage = true)
                        )
                forexAnalytics.doTraining()
            },
            negativeButtonListener = {
                forexAnalytics.skipTraining()
            }
        )
    }

    companion object {
        /**
         * Key shared by the dialog builder and the listener subscription.
         */
        private const val REQUEST_CODE_WANT_TO_PASS = "REQUEST_CODE_WANT_TO_PASS"
    }
}
