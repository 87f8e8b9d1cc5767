/*
 * Runs the face-scan step of several flows: it gets FaceTec parameters from the view model,
 * initializes the FaceTec SDK in production mode with them, and hands the session token to a
 * PhotoIDMatchProcessor. The processor's result decides what happens next. That can be an optional
 * KYC form status check, then either a token refresh followed by login and navigation, or a
 * fragment result posted under REQUEST_BIOMETRIC. Launch arguments (action, stage ordinal, scanID,
 * sendKyc) choose the branch at each step, and stage defaults to REGISTRATION when absent.
 * LiveData observers drive one shared loader dialog, and alert dialogs keyed by request codes
 * route their button presses back through handleAlertListeners.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSignUpBiometricsBinding
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.FaceTecSDKStatusException
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.FaceTecThemeHelpers
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.PhotoIDMatchProcessor
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.Processor
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.products.OrderProductActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

@Suppress("TooManyFunctions")
class SignUpBiometricsFragment : BaseFragment(R.layout.fragment_sign_up_biometrics) {

    /**
     * Resolved from this fragment's Koin lifecycle scope. The same instance is passed to the
     * PhotoIDMatchProcessor in startUserEnrollment.
     */
    private val viewModel: SignUpBiometricsViewModel by koinLifecycleScope.viewModel(this)
    private val issueCardAnalytics: IssueCardAnalytics by inject()
    private val binding: FragmentSignUpBiometricsBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentSignUpBiometricsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Created on first use and shared by every handler. Each handler calls showOrHide with whether
     * its latest Resource is Loading, so the most recent emission decides visibility.
     */
    private val forteLoaderDialog: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * These arguments are read once, on first access. NONE means there is no synchronization, so
     * they should only be read from the main thread. A missing key yields null: stage then falls
     * back to REGISTRATION, scanID to true, and sendKyc counts as false.
     */
    private val action: String? by lazy(NONE) { arguments?.get(ARG_ACTION) as String? }
    private val stageInt: Int? by lazy(NONE) { arguments?.get(ARG_STAGE) as Int? }
    private val scanID: Boolean? by lazy(NONE) { arguments?.get(ARG_SCAN_ID) as Boolean? }
    private val sendKyc: Boolean? by lazy(NONE) { arguments?.get(ARG_SEND_KYC) as Boolean? }

    /**
     * Replaced with a new processor on every enrollment attempt.
     */
    private var latestProcessor: Processor? = null

    /**
     * Observers are registered before tryRefreshToken, so the loader and error handling already
     * react to the refresh it may start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setListeners()
        handleAlertListeners()
        tryRefreshToken()
    }

    private fun showQaDevDialog() {
        ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager, REQUEST_CODE_QA_DEV_DIALOG)
            .setTitle("Ручная настройка статуса прохождения био")
            .setDescription("Этот диалог показывается только на qa/dev")
            .setPositiveButton("Успешно")
            .setNegativeButton("Не успешно")
            .setType(ForteAlertDialog.Companion.Type.VERTICAL)
            .show()
    }

    private fun tryRefreshToken() {
        // The stored ordinal is mapped back to the enum, so it must be a valid index into
        // Stage.values(). For example, bundleForResult(Stage.WEBCREDIT) stores WEBCREDIT.ordinal,
        // which maps back here and starts the extra token refresh.
        val stage = stageInt?.let { Stage.values()[it] } ?: Stage.REGISTRATION
        if (stage == Stage.WEBCREDIT) {
            viewModel.additionalTokenRefresh()
        }
    }

    private fun observeViewModel() = with(viewModel) {
        model.observe(viewLifecycleOwner, ::handleFaceTecParams)
        authByRefresh.observe(viewLifecycleOwner, ::handleRefreshToken)
        additionalTokenRefresh.observe(viewLifecycleOwner, ::handleAdditionalTokenRefresh)
        kycFormStatus.observe(viewLifecycleOwner, ::handleKycFormStatus)
    }

    /**
     * The loader is visible only while Loading. Success starts SDK initialization with the fetched
     * keys and session token, and Error goes to the base error display.
     */
    private fun handleFaceTecParams(modelRes: Resource<SignUpBiometricsModel>) {
        forteLoaderDialog.showOrHide(modelRes is Resource.Loading)
        when (modelRes) {
            is Resource.Loading -> Unit
            is Resource.Success -> initFaceTecSDK(modelRes.data)
            is Resource.Error -> showError(modelRes.exception)
        }
    }

    /**
     * The customization is applied before every initialization attempt. The loader is shown again
     * because initialization is asynchronous; it is hidden in the completion callback.
     */
    private fun initFaceTecSDK(model: SignUpBiometricsModel) {
        FaceTecSDK.setCustomization(FaceTecThemeHelpers.getCustomizationForTheme(requireContext()))
        forteLoaderDialog.show()
        initProdMode(model)
    }

    private fun initProdMode(model: SignUpBiometricsModel) {
        FaceTecSDK.initializeInProductionMode(
            requireContext(),
            model.appLicenseKey,
            model.deviceLicenseKeyIdentifier,
            model.publicFaceMapEncryptionKey,
            object : FaceTecSDK.InitializeCallback() {
                // If the fragment is no longer attached when the SDK reports back, the result is
                // dropped.
                override fun onCompletion(successful: Boolean) {
                    context?.let { context ->
                        val status = FaceTecSDK.getStatus(context)

                        // lifecycleScope runs this block on the main dispatcher and cancels it
                        // once the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            // Both the callback flag and an INITIALIZED status are required. Any
                            // other combination shows a status dialog. The loader is hidden in
                            // both cases.
                            if (successful && status == FaceTecSDKStatus.INITIALIZED) {
                                startUserEnrollment(model.sessionToken)
                            } else {
                                showUnsuccessfulFaceTecSDKStatus(status)
                            }

                            forteLoaderDialog.hide()
                        }
                    }
                }
            }
        )
    }

    private fun getStage(): Stage = stageInt?.let { Stage.values()[it] } ?: Stage.REGISTRATION

    /**
     * scanID defaults to true when the argument is absent. On Success with sendKyc true, the KYC
     * status request runs first; its Success comes back through handleKycFormStatus and only then
     * reaches onBiometricCompleted.
     */
    private fun startUserEnrollment(sessionToken: String) {
        val stage = getStage()

        context?.let {
            latestProcessor = PhotoIDMatchProcessor(
                it,
                sessionToken,
                stage.name,
                viewModel,
                scanID ?: true,
                { processResult: PhotoIDMatchProcessor.Result ->
                    when (processResult) {
                        is PhotoIDMatchProcessor.Result.Success -> {
                            if (sendKyc == true) {
                                viewModel.getKycFormStatus()
                            } else {
                                onBiometricCompleted()
                            }
                        }
                        is PhotoIDMatchProcessor.Result.WrongData -> showErrorDialog(processResult.message)
                        is PhotoIDMatchProcessor.Result.Blacklisted -> showBlackListedDialog(processResult.message)
                    }
                }
            )
        }
    }

    /**
     * The status name is logged as an exception. Five statuses have their own message, and every
     * other status gets the generic one in a non-cancelable dialog.
     */
    private fun showUnsuccessfulFaceTecSDKStatus(faceTecSDKStatus: FaceTecSDKStatus) {
        Timber.e(FaceTecSDKStatusException(faceTecSDKStatus.name))
        val desc: Int = when (faceTecSDKStatus) {
            FaceTecSDKStatus.NETWORK_ISSUES -> R.string.faceTec_status_network_issues
            FaceTecSDKStatus.DEVICE_NOT_SUPPORTED -> R.string.faceTec_status_device_not_supported
            FaceTecSDKStatus.DEVICE_IN_LANDSCAPE_MODE -> R.string.faceTec_status_device_in_landscape
            FaceTecSDKStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE -> R.string.faceTec_status_device_in_reverse_portrait
            FaceTecSDKStatus.DEVICE_LOCKED_OUT -> R.string.faceTec_status_device_locked
            else -> R.string.faceTec_status_other
        }

        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.faceTec_status_title_other)
                .setDescription(desc)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * Without REQUEST_BIOMETRIC (for example, a plain sign-up), analytics is recorded and the
     * session is refreshed. With REQUEST_BIOMETRIC and stage FORGOT, the result is posted at once
     * with no refresh. With REQUEST_BIOMETRIC and stage OPENDEBITCARD, the refresh runs first and
     * handleRefreshToken posts the result.
     */
    private fun onBiometricCompleted() {
        val stage = stageInt?.let { Stage.values()[it] } ?: Stage.REGISTRATION
        if (action != REQUEST_BIOMETRIC) {
            issueCardAnalytics.onBiometricVerificationSucceed(stage == Stage.REGISTRATION)
            viewModel.authByRefresh()
        } else if (stage == Stage.WEBCREDIT || stage == Stage.FORGOT || stage == Stage.FIRST_RUN) {
            notifyAboutResult(true)
        } else {
            viewModel.authByRefresh()
        }
    }

    /**
     * "Yes" retries the scan and "No" leaves the flow, both through the REQUEST_CODE_ERROR_DIALOG
     * listener.
     */
    private fun showErrorDialog(message: TextResource) {
        context?.let {
            val messageText = message.getString(it)
            logUnsuccessfulFaceTecSDKEnrollment(messageText)
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ERROR_DIALOG)
                .setTitle(R.string.error_occurred_try_again)
                .setDescription(messageText)
                .setCancelable(false)
                .setPositiveButton(R.string.yes)
                .setNegativeButton(R.string.no)
                .show()
        }
    }

    /**
     * This dialog has only an OK button, and it does not retry. The
     * REQUEST_CODE_BLACK_LISTED_DIALOG listener decides where the user goes next.
     */
    private fun showBlackListedDialog(message: TextResource) {
        context?.let {
            val messageText = message.getString(it)
            logUnsuccessfulFaceTecSDKEnrollment(messageText)
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_BLACK_LISTED_DIALOG)
                .setTitle(R.string.error_occurred_try_again)
                .setDescription(messageText)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok))
                .show()
        }
    }

    /**
     * The message is wrapped in an exception so Timber.e records it with a stack trace.
     */
    private fun logUnsuccessfulFaceTecSDKEnrollment(message: String) {
        Timber.e(FaceTecSDKStatusException(message))
    }

    /**
     * Only errors are surfaced here; Success just hides the loader.
     */
    private fun handleAdditionalTokenRefresh(refreshTokenRes: Resource<Unit>) {
        forteLoaderDialog.showOrHide(refreshTokenRes is Resource.Loading)
        if (refreshTokenRes is Resource.Error) {
            showError(refreshTokenRes.exception)
        }
    }

    /**
     * Success continues the completion flow that was deferred in startUserEnrollment when sendKyc
     * is true.
     */
    private fun handleKycFormStatus(res: Resource<Unit>) {
        forteLoaderDialog.showOrHide(res is Resource.Loading)
        when (res) {
            is Resource.Error -> {
                showError(res.exception)
            }
            is Resource.Success -> {
                onBiometricCompleted()
            }
            is Resource.Loading -> Unit
        }
    }

    /**
     * On Success the user is logged in. A REQUEST_BIOMETRIC caller then receives a positive
     * result; otherwise the product screen is opened.
     */
    private fun handleRefreshToken(refreshTokenRes: Resource<Unit>) {
        forteLoaderDialog.showOrHide(refreshTokenRes is Resource.Loading)

        when (refreshTokenRes) {
            is Resource.Error -> {
                showError(refreshTokenRes.exception)
            }
            is Resource.Success -> {
                AuthController.login()
                if (action == REQUEST_BIOMETRIC) {
                    notifyAboutResult(true)
                } else {
                    openOrderSelectedProductScreen()
                }
            }
            is Resource.Loading -> Unit
        }
    }

    /**
     * The caller receives the pass flag plus the view model's external reference ID.
     */
    private fun notifyAboutResult(isSuccess: Boolean) {
        parentFragmentManager.setFragmentResult(
            REQUEST_BIOMETRIC,
            bundleOf(
                IS_BIOMETRIC_PASSED to isSuccess,
                EXTERNAL_DATABASE_REFID to viewModel.externalDatabaseRefID
            )
        )
        // WEBCREDIT keeps this screen on the back stack, and every other stage pops it. For
        // example, a null stageInt is not equal to WEBCREDIT.ordinal, so the screen pops.
        if (stageInt != Stage.WEBCREDIT.ordinal) {
            findNavController().popBackStack()
        }
    }

    private fun openOrderSelectedProductScreen() {
        // The card-opening stages return to their caller with a result. Any other stage launches
        // OrderProductActivity with the sign-up flag and finishes the current activity, so back
        // does not return here.
        if (stageInt == Stage.OPENDEBITCARD.ordinal || stageInt == Stage.OPENCREDITCARD.ordinal) {
            notifyAboutResult(true)
        } else {
            startActivity(
                Intent(activity, OrderProductActivity::class.java)
                    .putExtra("arg_order_in_sign_up", true)
            )
            activity?.finish()
        }
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Analytics is told whether the stage is REGISTRATION before each scan attempt.
        binding.btnNext.setSafeOnClickListener {
            val stage = stageInt?.let { Stage.values()[it] } ?: Stage.REGISTRATION
            issueCardAnalytics.onBiometricVerificationStarted(stage == Stage.REGISTRATION)
            tryStartFaceIdentification()
        }

        // The hint changes only when scanID is explicitly false; null keeps the layout's default
        // text.
        if (scanID == false) {
            binding.tvHint.setText(getString(R.string.auth_sign_up_biometric_hint_2))
        }
    }

    /**
     * A cached Success model is reused so a retry skips the network. Otherwise a fetch is started,
     * and its Success in handleFaceTecParams begins initialization.
     */
    private fun tryStartFaceIdentification() {
        when (val modelValue = viewModel.model.value) {
            is Resource.Success -> initFaceTecSDK(modelValue.data)
            else -> viewModel.getFaceTecParams()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * Listeners are matched by request code and are registered on each view creation. For
     * blacklisted and declined-error dialogs, a REQUEST_BIOMETRIC caller receives false. Other
     * non-REGISTRATION stages return to the main activity, and REGISTRATION stays on this screen.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager, this, REQUEST_CODE_BLACK_LISTED_DIALOG,
            positiveButtonListener = {
                if (REQUEST_BIOMETRIC == action) {
                    notifyAboutResult(false)
                } else {
                    if (getStage() != Stage.REGISTRATION) {
                        activity?.startSingleMainActivityClearTop()
                    }
                }
            }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager, this, REQUEST_CODE_ERROR_DIALOG,
            positiveButtonListener = { tryStartFaceIdentification() },
            negativeButtonListener = {
                if (REQUEST_BIOMETRIC == action) {
                    notifyAboutResult(false)
                } else {
                    if (getStage() != Stage.REGISTRATION) {
                        activity?.startSingleMainActivityClearTop()
                    }
                }
            }
        )

        // The positive button follows the same path as a real successful scan, and the negative
        // button reports failure.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager, this, REQUEST_CODE_QA_DEV_DIALOG,
            positiveButtonListener = { onBiometricCompleted() },
            negativeButtonListener = { notifyAboutResult(false) }
        )
    }

    companion object {

        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
        private const val REQUEST_CODE_BLACK_LISTED_DIALOG = "REQUEST_CODE_BLACK_LISTED_DIALOG"
        private const val REQUEST_CODE_QA_DEV_DIALOG = "REQUEST_CODE_QA_DEV_DIALOG"

        private const val ARG_ACTION = "arg_action"
        private const val ARG_STAGE = "arg_stage"
        private const val ARG_SCAN_ID = "arg_scan_id"
        private const val ARG_SEND_KYC = "arg_send_kyc"

        const val REQUEST_BIOMETRIC = "request_biometric"
        const val IS_BIOMETRIC_PASSED = "is_biometric_passed"
        const val EXTERNAL_DATABASE_REFID = "external_database_refid"

        /**
         * Only action and stage are set here. scanID is then treated as true, and sendKyc is left
         * absent, so no KYC check runs.
         */
        fun bundleForResult(stage: Stage) = bundleOf(
            ARG_ACTION to REQUEST_BIOMETRIC,
            ARG_STAGE to stage.ordinal
        )
    }
}
