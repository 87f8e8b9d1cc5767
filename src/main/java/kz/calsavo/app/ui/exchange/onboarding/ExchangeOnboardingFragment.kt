/*
 * Shows the exchange onboarding as a series of 18 full-screen images, one step per tap on next. A
 * tap on next after the last image, or a tap on skip, ends the flow: it records a preference and
 * then goes home, back, or to the agreement screen, chosen from two flags in the arguments.
 * onCreate reads the flags and creates the preference storage. onViewCreated then shows the first
 * image and wires the buttons. The click listeners share the mutable counter to know which image
 * is on screen.
 */
package kz.calsavo.app.ui.exchange.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.FireAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.databinding.FragmentExchangeOnboardingBinding

class ExchangeOnboardingFragment : BaseFragment(R.layout.fragment_exchange_onboarding) {

    private val binding by viewBinding(FragmentExchangeOnboardingBinding::bind)
    /**
     * Read from arguments in onCreate; stays false when there is no argument bundle or the key is
     * absent, since getBoolean defaults to false.
     */
    private var isAgreementAccepted: Boolean = false
    private var isFromReferencePage: Boolean = false

    private var prefsStorage: PrefsStorage? = null

    /**
     * 1-based position of the image on screen; it starts at 1 because initImages already shows the
     * first image. After two taps it is 3 and imagesList[2] is displayed.
     */
    private var counter = 1
    /**
     * Replaced in initImages before any listener reads it; first() there relies on the companion
     * list being non-empty.
     */
    private var imagesList: List<Int> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefsStorage = PrefsStorage(requireContext())
        arguments?.let {
            isAgreementAccepted = it.getBoolean(ARG_IS_AGREEMENT_ACCEPTED)
        }
        arguments?.let {
            isFromReferencePage = it.getBoolean(ARG_IS_FROM_REFERENCE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImages()
        initListeners()
    }

    private fun initImages() {
        imagesList = onBoardingImg.toMutableList()
        binding.onboardingImage.setImageResource(imagesList.first())
    }

    private fun initListeners() {
        binding.nextButton.setOnClickListener {
            // With 18 images, 17 taps reach counter 18 and show the last image; the 18th tap makes
            // it 19, which exceeds the size and ends the flow.
            counter++
            // Tapping next on the last step finishes the onboarding
            if (counter > imagesList.size) {
                sendOnboardComplete()
                startActivity()
            } else binding.onboardingImage.setImageResource(imagesList[counter - 1])
        }
        binding.skipButton.setSafeOnClickListener {
            startActivity()
        }
    }

    /**
     * Logs only when ProfileStorage.getIin() returns non-null; the skip path never calls this, so
     * skipping logs no completion.
     */
    private fun sendOnboardComplete() =
        ProfileStorage.getIin()?.let { iin -> FireAnalytics.logOnboardingComplete(iin) }

    /**
     * Shared exit for skip and finish; the preference is written before navigating in every
     * branch. Without an accepted agreement the agreement screen opens whatever the reference flag
     * says.
     */
    private fun startActivity() {
        prefsStorage?.setValue("exchange_onboarding_firs_run", false)
        when {
            isAgreementAccepted && !isFromReferencePage -> { // first time onboarding result
                findNavController().navigate(R.id.open_home_action)
            }
            isAgreementAccepted && isFromReferencePage -> { // if it's from reference page
                findNavController().popBackStack()
            }
            else -> {
                findNavController().navigate(R.id.open_agreement)
            }
        }
    }

    /**
     * Opened from the reference screen, back returns there; otherwise it closes the whole host
     * activity rather than popping.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (isFromReferencePage) {
            findNavController().popBackStack()
        } else {
            activity?.finish()
        }
    }

    companion object {
        private const val ARG_IS_AGREEMENT_ACCEPTED = "arg_is_agreement_accepted"
        private const val ARG_IS_FROM_REFERENCE = "arg_is_from_reference"
        /**
         * Produces the arguments read in onCreate; callers that omit isFromReferencePage get the
         * home or agreement route on exit.
         */
        fun bundle(isAgreementAccepted: Boolean, isFromReferencePage: Boolean = false) = Bundle().apply {
            putBoolean(ARG_IS_AGREEMENT_ACCEPTED, isAgreementAccepted)
            putBoolean(ARG_IS_FROM_REFERENCE, isFromReferencePage)
        }
        /**
         * List order is display order, and its size decides how many next taps finish onboarding.
         */
        private val onBoardingImg = listOf(
            R.drawable.forex_onboarding_1,
            R.drawable.forex_onboarding_2,
            R.drawable.forex_onboarding_3,
            R.drawable.forex_onboarding_4,
            R.drawable.forex_onboarding_5,
            R.drawable.forex_onboarding_6,
            R.drawable.forex_onboarding_7,
            R.drawable.forex_onboarding_8,
            R.drawable.forex_onboarding_9,
            R.drawable.forex_onboarding_10,
            R.drawable.forex_onboarding_11,
            R.drawable.forex_onboarding_12,
            R.drawable.forex_onboarding_13,
            R.drawable.forex_onboarding_14,
            R.drawable.forex_onboarding_15,
            R.drawable.forex_onboarding_16,
            R.drawable.forex_onboarding_17,
            R.drawable.forex_onboarding_18
        )

    }

}
