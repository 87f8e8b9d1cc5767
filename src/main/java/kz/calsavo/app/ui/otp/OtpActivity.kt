/*
 * Runs the one-time-code screen: it hosts an OtpFragment in the container and takes its
 * code-entered, resend and back callbacks through OtpFragment.Listener. Each callback goes to
 * OTPViewModel through one of two paths, chosen by whether the scope is eGov validation. Two
 * observed LiveData streams drive the screen's loading state through OtpScreenController, report
 * errors, or finish the activity with the granted scopes. Callers build the launch Intent with
 * callingIntent or Contract. Contract turns the result code and scope list back into a Result.
 */
package kz.calsavo.app.ui.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.commit
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class OtpActivity : BaseActivity(), OtpFragment.Listener {

    /**
     * Read on first access. Callers must put this extra, because a missing value makes the
     * non-null cast fail.
     */
    private val scope: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get("scope") as String
    }

    private val phone: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get("arg_phone") as String
    }

    /**
     * Only callingIntent puts this extra; with Contract it is null. It is used only when a code is
     * resent outside the eGov path.
     */
    private val balance: Balance? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(ARG_OTP_BALANCE) as Balance?
    }

    private var operationId: String? = null
    private var entryPoint: OtpEntryPoint? = null

    private val viewModel: OTPViewModel by lifecycleScope.viewModel(this)

    /**
     * Set in onCreate, either to the new fragment or to the one restored after recreation; any use
     * before that throws.
     */
    private lateinit var otpScreenController: OtpScreenController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(R.layout.activity_otp)
        // Observers are tied to this activity's lifecycle and fire only once it is started, so
        // otpScreenController is assigned before any event reaches it.
        subscribeToEvents()
        operationId = intent.getStringExtra("arg_operation_id")
        // -1 is the fallback when the extra is absent.
        entryPoint = OtpEntryPoint.findEntryPoint(intent.getIntExtra(EXTRA_ENTRY_POINT, -1))

        // After recreation the FragmentManager has already restored the fragment, so adding it
        // again would stack a second copy; it is looked up instead.
        if (savedInstanceState == null) {
            val otpFragment = OtpFragment.newInstance(entryPoint, phone, scope)
            otpScreenController = otpFragment
            supportFragmentManager.commit {
                add(R.id.container, otpFragment)
            }
        } else {
            otpScreenController =
                supportFragmentManager.findFragmentById(R.id.container) as OtpScreenController
        }
    }

    private fun subscribeToEvents() {
        viewModel.generateOtpLiveData.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    errorGenerateOtp()
                }
                is Resource.Success -> {
                    showLoading(false)
                    successGenerateOtp()
                }
            }
        }
        // A successful auth ends the screen with its scopes; a failed one keeps the user here with
        // an error message.
        viewModel.otpAuthLiveData.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    otpAuthError(result.exception)
                }
                is Resource.Success -> {
                    showLoading(false)
                    onCodeSuccess(result.data)
                }
            }
        }
    }

    //
    // Handlers
    //
    private fun otpAuthError(throwable: Throwable?) {
        // Picks a message in order: the one listed API code maps to the wrong-SMS-code text, any
        // other API error uses its own message, and a missing API error or null message falls back
        // by scope. For example, a non-network exception with scope SCOPE_EGOV_VALIDATION yields
        // common_error_egov_version.
        val apiError = (throwable as? NetworkException)?.anthillApiError
        var message = if (apiError != null) {
            when (apiError.code) {
                "ANTHILL.40106066" -> TextResource.create(R.string.wrong_sms_code_message)
                else -> apiError.message?.let { TextResource.create(it) }
            }
        } else null

        if (message == null) {
            message = when (scope) {
                "SCOPE_EGOV_VALIDATION" -> TextResource.create(R.string.common_error_egov_version)
                else -> TextResource.create(R.string.common_error)
            }
        }

        onCodeError(message)
    }

    private fun showLoading(isLoading: Boolean) {
        otpScreenController.showLoading(isLoading)
    }

    private fun onCodeSuccess(scopes: List<String>) {
        // Copied into an ArrayList because the extra API needs one; Contract.parseResult reads it
        // back under the same key.
        setResult(RESULT_OK, Intent().putStringArrayListExtra(OTP_SCOPE_RESULT, ArrayList(scopes)))
        finish()
    }

    private fun onCodeError(message: TextResource) {
        otpScreenController.showVerificationError(message)
    }

    private fun successGenerateOtp() {
        otpScreenController.onOptGenerated()
    }

    private fun errorGenerateOtp() {
        Toast.makeText(this, "error generate otp", Toast.LENGTH_SHORT).show()
    }

    override fun onOtpEntered(otp: String) {
        if (scope == "SCOPE_EGOV_VALIDATION")
            viewModel.validateEGOVOTP(phone, otp, listOf(scope))
        else {
            // Each branch value is compared with the constant, so the `scope` branch matches when
            // scope is "CHANGE_PHONE". That case sends ["AUTH", "CHANGE_PHONE"], while scope
            // "AUTH" sends just ["AUTH"].
            val scopes = when ("CHANGE_PHONE") {
                scope -> listOf("AUTH", "CHANGE_PHONE")
                else -> listOf(scope)
            }
            viewModel.authByOtp(phone, otp, scopes, operationId)
        }
    }

    /**
     * Uses the same split as onOtpEntered: the eGov request sends only the phone.
     */
    override fun onResendClicked() {
        if (scope == "SCOPE_EGOV_VALIDATION")
            viewModel.generateEGOVOtp(phone)
        else
            viewModel.generateOtp(phone, listOf(scope), operationId, balance)
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override val useAltyThemes: Boolean get() = true

    /**
     * Puts the same extras as callingIntent apart from balance. Leaving via back calls finish
     * without setResult, so the result code is RESULT_CANCELED. That parses to isOtpConfirmed
     * false with an empty scope list.
     */
    class Contract : ActivityResultContract<Params, Result>() {
        override fun createIntent(context: Context, input: Params) =
            Intent(context, OtpActivity::class.java).apply {
                putExtra("arg_phone", input.phone)
                putExtra("scope", input.scope)
                putExtra("arg_operation_id", input.operationId)
                // entry point is passed as its ordinal and read back with getIntExtra
                putExtra(EXTRA_ENTRY_POINT, input.entryPoint?.ordinal)
            }

        override fun parseResult(resultCode: Int, intent: Intent?) =
            Result(
                isOtpConfirmed = resultCode == RESULT_OK,
                scopes = intent?.getStringArrayListExtra(OTP_SCOPE_RESULT).orEmpty()
            )
    }

    companion object {
        const val OTP_REQUEST_CODE = 156

        const val OTP_CHANGE_PASSWORD = 11
        const val OTP_RECOVER_PASSWORD = 12

        /**
         * The key is written by both intent builders and read in onCreate with getIntExtra; the
         * three must stay in step.
         */
        const val EXTRA_ENTRY_POINT = "arg_entry_point"
        const val ARG_OTP_BALANCE = "otp_balance"

        const val OTP_SCOPE_RESULT = "otp_result_scopes"

        /**
         * This is the only launch path that can pass a Balance.
         */
        fun callingIntent(
            context: Context,
            scope: String,
            phone: String,
            operationId: String? = null,
            entryPoint: OtpEntryPoint? = null,
            balance: Balance? = null
        ) =
            Intent(context, OtpActivity::class.java).apply {
                putExtra("arg_phone", phone)
                putExtra("scope", scope)
                putExtra("arg_operation_id", operationId)
                putExtra(EXTRA_ENTRY_POINT, entryPoint?.ordinal)
                putExtra(ARG_OTP_BALANCE, balance)
            }
    }

    /**
     * Input for Contract.createIntent, with the same optional fields as callingIntent apart from
     * balance.
     */
    data class Params(
        val scope: String,
        val phone: String,
        val operationId: String? = null,
        val entryPoint: OtpEntryPoint? = null
    )

    /**
     * Scopes is empty whenever the screen did not finish through a successful auth.
     */
    data class Result(
        val isOtpConfirmed: Boolean,
        val scopes: List<String>
    )
}
