/*
 * Hosts the currency exchange flow in a single navigation host and decides which screen it opens
 * on. On create it requests the user's agreement status from ExchangeActivityViewModel and shows a
 * loader while waiting. A successful result records whether the agreement is accepted and then
 * starts onboarding, asks whether to go through onboarding, or opens the home or agreement screen.
 * The start screen is chosen by inflating the navigation graph with a replaced start destination.
 */
package kz.calsavo.app.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.ui.exchange.onboarding.ExchangeOnboardingFragment
import org.koin.android.ext.android.inject

class ExchangeActivity : BaseKeyboardHeightProviderActivity() {

    /**
     * Created in onCreate, so it is null before that and only read afterwards.
     */
    private var prefsStorage: PrefsStorage? = null
    private val viewModel: ExchangeActivityViewModel by inject()

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(this) }

    /**
     * Read from the extra that the companion intent() helper always puts, so it defaults to false
     * unless the caller asks for onboarding.
     */
    private val isOnBoarding by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(ONBOARDING_PARAM) as Boolean
    }

    override fun getHardcodedThemeResId(): Int? {
        return R.style.ForteTheme_Day
    }

    private var isAgreementAccepted: Boolean = false

    private val forexAnalytics: ForexAnalytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the
        // application says to block them.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(R.layout.activity_exchange)
        prefsStorage = PrefsStorage(applicationContext)
        forexAnalytics.openForex()
        // Dialog listeners are registered before the agreement request, which can lead to that
        // dialog being shown.
        handleAlertListeners()
        subscribeToEvents()
        viewModel.getAgreement()
    }

    private fun subscribeToEvents() {
        viewModel.agreementLiveData.observe(this) { state ->
            if (state is Resource.Loading) {
                loader.showOrHide(true)
            } else if (state is Resource.Success) {
                loader.showOrHide(false)
                // Only the exact tag "1" counts as accepted; "0", any other text or null leads to
                // the agreement screen.
                isAgreementAccepted = state.data.tag == "1"
                if (isOnBoarding) {
                    setupGraph(R.id.onboarding_dest, true)
                } else {
                    checkOnboardingPass()
                }
            } else if (state is Resource.Error) {
                handleError(state.exception)
                loader.showOrHide(false)
            } else {
                showMessage(getString(R.string.error))
            }
        }
    }

    private fun checkOnboardingPass() {
        // The flag defaults to true, so the onboarding question is asked until the dialog's second
        // callback stores false.
        val firstRun = prefsStorage!!.getBooleanValue("exchange_onboarding_firs_run", true)
        if (firstRun) {
            showWantToPassOnboardingAlert()
        } else {
            openHomeOrAgreementPage()
        }
    }

    private fun showWantToPassOnboardingAlert() {
        ForteAlertDialog.Companion.Builder(
            context = this,
            fragmentManager = supportFragmentManager,
            requestCode = REQUEST_CODE_WANT_TO_PASS_DIALOG
        )
            .setTitle(R.string.pass_onboarding)
            .setDescription(R.string.pass_onboarding_details)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .setCancelable(false)
            .show()
    }

    private fun openHomeOrAgreementPage() {
        // Accepted users go to exchange home; everyone else goes to the agreement screen first.
        setupGraph(if (isAgreementAccepted) R.id.exchange_home_dest else R.id.agreement_dest, false)
    }

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.exchange_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment

        // Back handling is delegated to the current screen of the nav host when it is a
        // BaseFragment, instead of the default behaviour.
        if (fragment is BaseFragment) {
            fragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reports the error and closes the activity, since nothing in the flow can be shown without
     * the agreement status.
     */
    fun handleError(throwable: Throwable) {
        showError(throwable)
        finish()
    }

    private fun setupGraph(startDestination: Int, putArguments: Boolean) {
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.exchange_host_fragment) as NavHostFragment?
        val navGraph = hostFragment?.navController?.navInflater?.inflate(R.navigation.exchange_navigation)
        // The start destination is overwritten before the graph is set, so the chosen screen opens
        // first.
        navGraph?.startDestination = startDestination

        navGraph?.let {
            // Onboarding receives the agreement flag as start arguments so it knows where to go
            // next.
            if (putArguments) {
                hostFragment!!.navController.setGraph(
                    navGraph,
                    ExchangeOnboardingFragment.bundle(isAgreementAccepted)
                )
            } else {
                hostFragment!!.navController.graph = navGraph
            }
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            REQUEST_CODE_WANT_TO_PASS_DIALOG,
            {
                // Starts onboarding with the agreement flag, leaving the first-run flag unchanged.
                setupGraph(R.id.onboarding_dest, true)
            }, {
                // Stores that the question was answered so later visits skip the dialog.
                prefsStorage?.setValue("exchange_onboarding_firs_run", false)
                openHomeOrAgreementPage()
            })
    }


    companion object {
        private const val REQUEST_CODE_WANT_TO_PASS_DIALOG = "REQUEST_CODE_WANT_TO_PASS_DIALOG"
        private const val ONBOARDING_PARAM = "forex_onboadring"

        fun intent(context: Context, isOnBoarding: Boolean = false) =
            Intent(context, ExchangeActivity::class.java).putExtra(ONBOARDING_PARAM, isOnBoarding)
    }

}
