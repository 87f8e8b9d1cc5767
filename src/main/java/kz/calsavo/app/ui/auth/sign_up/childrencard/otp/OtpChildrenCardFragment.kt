/*
 * Runs the SMS one-time code screen for a child card sign-up. The user types a code or one arrives
 * by SMS, the fragment passes it to the view model, and on success it finishes the hosting
 * activity with RESULT_OK. In onViewCreated it observes the view model's LiveData for loading,
 * errors, code generation, code submission and a countdown, and maps each to the loader dialog,
 * alert dialogs or timer views. When a new code is generated, it clears the field, shows the
 * keyboard and starts the SMS Retriever, so an arriving message can fill the field through
 * onOTPReceived. The phone number and the view model's parameters come from the hosting
 * OtpChildrenCardActivity.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.otp

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.android.gms.auth.api.phone.SmsRetriever

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.OtpBroadcastReceiver
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.model.childcard.VerifyChildError
import kz.calsavo.app.databinding.FragmentOtpBinding
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.model.ChildOtpData

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class OtpChildrenCardFragment : BaseFragment(R.layout.fragment_otp),
    OtpBroadcastReceiver.OTPReceiveListener {

    companion object {
        /**
         * Request key shared by the error dialog and handleAlertListeners. The listener registered
         * under this key calls generateOtp, so closing a verification error asks for a fresh code.
         */
        private const val REQUEST_CODE_VERIFICATION_ERROR_DIALOG =
            "REQUEST_CODE_VERIFICATION_ERROR_DIALOG"

        private const val SEC_PER_MIN = 60
    }

    /**
     * Set to true when a code arrives by SMS and reset to false when an error dialog is shown.
     */
    private var isAutoFilled = false

    /**
     * The view model is created with childOtpData as its parameter, so creating it reads the
     * hosting activity's params.
     */
    private val viewModel: OtpChildrenCardViewModel by lifecycleScope.viewModel(
        this,
        parameters = { parametersOf(childOtpData) }
    )
    private val binding: FragmentOtpBinding by viewBindingFragment(FragmentOtpBinding::bind)

    /**
     * Lazy, so the cast to OtpChildrenCardActivity runs only after the fragment is attached; any
     * other host activity would throw ClassCastException here.
     */
    private val childOtpData: ChildOtpData by lazy {
        (requireActivity() as OtpChildrenCardActivity).params
    }
    private val dialog: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    private val otpBroadcastReceiver: OtpBroadcastReceiver by lazy { OtpBroadcastReceiver() }
    /**
     * Matches only the SMS Retriever broadcast. It is registered with
     * SmsRetriever.SEND_PERMISSION, so only a sender holding that permission can deliver to the
     * receiver.
     */
    private val intentFilter = IntentFilter().apply {
        addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are bound to the view lifecycle, so they stop delivering once the
        // fragment's view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, ::showLoading)
        viewModel.error.observe(viewLifecycleOwner, ::showErrorOtp)
        viewModel.generateOtp.observe(viewLifecycleOwner) { generateOtpSuccess() }
        viewModel.sendOtp.observe(viewLifecycleOwner) { sendOtpSuccess() }
        viewModel.timer.observe(viewLifecycleOwner, ::updateTimerText)
        viewModel.timerStarted.observe(viewLifecycleOwner, ::showTimerUi)

        // Initial requirements for views
        binding.editTextPinCode.requestFocus()
        binding.textViewNumber.text = buildStringWithPhoneNumber()

        initListeners()
        handleAlertListeners()
    }

    private fun initListeners() = with(binding) {
        // Submits as soon as the pin view reports a complete code.
        editTextPinCode.setOnPinEnteredListener { checkOtp() }

        toolbarLayout.setNavigationOnClickListener { requireActivity().onBackPressed() }
        textViewResend.setSafeOnClickListener {
            viewModel.generateOtp()
        }
        // Done triggers the same check as pin completion; returning false keeps the default IME
        // handling.
        editTextPinCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkOtp()
            }
            false
        }
    }

    /**
     * Colors the phone number inside the localized sentence with the theme's primary text color.
     * For example, a 12-character number found at index 20 gets a span from 20 to 32.
     */
    private fun buildStringWithPhoneNumber(): CharSequence {
        val context = requireContext()
        val mainColor = context.getThemeColor(android.R.attr.textColorPrimary)
        val phoneNumber = childOtpData.phoneNumber

        return getString(R.string.new_send_sms_code, phoneNumber).let {
            val start = it.indexOf(phoneNumber)
            SpannableStringBuilder(it).apply {
                setSpan(
                    ForegroundColorSpan(mainColor),
                    start,
                    start + phoneNumber.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Registers on every resume and unregisters in onPause, so the SMS listener is active only
     * while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        otpBroadcastReceiver.apply {
            setOtpListener(this@OtpChildrenCardFragment)
            requireContext().registerReceiver(this, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(otpBroadcastReceiver)
    }

    /**
     * true while the countdown runs: the resend link is hidden and the timer is shown. false: the
     * number hint becomes invisible, still taking space, and the resend link appears.
     */
    private fun showTimerUi(isShow: Boolean) {
        if (isShow) {
            binding.textViewNumber.show()
            binding.textViewResend.hide()
            binding.textViewResendTimer.show()
            binding.textViewTimer.show()
        } else {
            binding.textViewNumber.invisible()
            binding.textViewResendTimer.hide()
            binding.textViewTimer.hide()
            binding.textViewResend.show()
        }
    }

    private fun updateTimerText(timeElapsed: Int) {
        binding.textViewTimer.text = timeElapsed.secondsFormatTime()
    }

    /**
     * Splits a count of seconds into minutes and remaining seconds for the mm_ss template; for
     * example, 125 gives 2 and 5.
     */
    private fun Int.secondsFormatTime(): String {
        val min = this / SEC_PER_MIN
        val seconds = this % SEC_PER_MIN

        return getString(R.string.mm_ss, min, seconds)
    }

    /**
     * Registers the receiver, then asks Play services to listen for an incoming SMS. A retrieved
     * message reaches onOTPReceived through the receiver's listener.
     */
    private fun startSmsListener() {
        val context = requireContext()
        otpBroadcastReceiver.apply {
            setOtpListener(this@OtpChildrenCardFragment)
            context.registerReceiver(
                this,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
        val smsRetrieverClient = SmsRetriever.getClient(context)
        smsRetrieverClient.startSmsRetriever()
    }

    /**
     * A blank field is ignored, so nothing reaches the view model. Otherwise the keyboard is
     * hidden before the code is submitted.
     */
    private fun checkOtp() = with(binding) {
        val text = editTextPinCode.text.toString()
        if (text.isNotBlank()) {
            requireContext().hideKeyboardFrom(binding.editTextPinCode)
            viewModel.sendOtp(text)
        }
    }

    private fun showLoading(isShow: Boolean) {
        dialog.showOrHide(isShow)
    }

    private fun generateOtpSuccess() {
        showKeyboard()
        binding.editTextPinCode.setText("")
        startSmsListener()
    }

    /**
     * A successful submission closes the whole activity, returning RESULT_OK to its caller.
     */
    private fun sendOtpSuccess() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only NetworkException and VerifyChildError lead to a dialog; other throwables produce
     * nothing here.
     */
    private fun showErrorOtp(error: Throwable) {
        val titleCommon = getString(R.string.error)

        when (error) {
            is NetworkException -> {
                val errorMessageDescription = getString(R.string.common_error)
                // One specific API error code maps to the wrong-code title and message. Other API
                // errors use the server's message, or the common text if it is null. No API error
                // at all gives the common text.
                val (title, message) = with(error.anthillApiError) {
                    if (this != null) {
                        if (code == "ANTHILL.40106066") {
                            getString(R.string.wrong_sms_code) to getString(R.string.wrong_sms_code_message)
                        } else {
                            titleCommon to (message ?: errorMessageDescription)
                        }
                    } else {
                        titleCommon to errorMessageDescription
                    }
                }
                showVerificationError(title, message)
            }
            is VerifyChildError -> {
                showVerificationError(titleCommon, error.errorMessage)
            }
        }
    }

    /**
     * Marks the pin field as errored first. context?.let skips the dialog if the fragment is no
     * longer attached.
     */
    private fun showVerificationError(title: String, message: String) {
        binding.editTextPinCode.setError(true)
        isAutoFilled = false
        context?.let {
            ForteAlertDialog
                .Companion.Builder(it, parentFragmentManager, REQUEST_CODE_VERIFICATION_ERROR_DIALOG)
                .setTitle(title)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * Waits 300 ms before requesting the keyboard for the pin field, which received focus in
     * onViewCreated.
     */
    private fun showKeyboard() {
        binding.editTextPinCode.postDelayed({
            binding.editTextPinCode.showKeyboard(requireContext())
        }, 300)
    }

    /**
     * Marks the code as auto-filled before placing it in the pin field.
     */
    override fun onOTPReceived(otp: String) {
        isAutoFilled = true
        binding.editTextPinCode.setText(otp)
    }

    override fun onOTPTimeOut() {}

    /**
     * Connects the error dialog's positive-button result to a new code request through the shared
     * request key.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_VERIFICATION_ERROR_DIALOG,
            { viewModel.generateOtp() }
        )
    }
}
