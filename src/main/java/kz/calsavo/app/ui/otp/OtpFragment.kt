/*
 * Runs a screen for entering a one-time SMS code. It shows the number the code was sent to, runs a
 * 60-second countdown before offering a resend, and lets SmsRetriever fill the code in
 * automatically. It hands the entered code to a host Listener, which is resolved in onAttach. The
 * host then drives the screen back through the OtpScreenController methods. onViewCreated calls
 * onOptGenerated once for the first code; later calls to it are ignored while no view exists.
 * isAutoFilled is set by the SMS path, sent with the submit analytics event, and cleared when a
 * verification error is shown.
 */
package kz.calsavo.app.ui.otp

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.phone.SmsRetriever
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.FireAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.OtpBroadcastReceiver
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentOtpBinding
import kz.calsavo.app.ui.otp.analytics.OtpAnalytics
import kz.calsavo.app.ui.otp.helper.CodeTimer
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint

class OtpFragment : BaseFragment(R.layout.fragment_otp), OtpScreenController, OtpBroadcastReceiver.OTPReceiveListener {

    interface Listener {
        fun onBackButtonClicked()
        fun onResendClicked()
        fun onOtpEntered(otp: String)
    }

    companion object {
        private const val ARG_ENTRY_POINT = "arg_entry_point"
        private const val ARG_PHONE = "arg_phone"
        private const val REQUEST_CODE_WRONG_SMS_CODE_DIALOG = "REQUEST_CODE_WRONG_SMS_CODE_DIALOG"

        fun newInstance(optEntryPoint: OtpEntryPoint?, phone: String, scope: String? = null) =
            OtpFragment().apply {
                arguments = bundleOf(
                    ARG_ENTRY_POINT to optEntryPoint,
                    ARG_PHONE to phone,
                    "scope" to scope
                )
            }
    }

    private val binding by viewBindingFragment(FragmentOtpBinding::bind)
    /**
     * NONE skips locking, so these delegates must only be read on the main thread.
     */
    private val optEntryPoint by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ENTRY_POINT) as OtpEntryPoint? }
    /**
     * The non-null cast means the fragment needs a phone argument; reading it without one throws.
     */
    private val phoneNumber by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PHONE) as String }
    private val scope   by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("scope") as String? }
    private val timer by lazy { CodeTimer() }
    private val dialog by lazy { ForteLoaderDialog(requireContext()) }
    private val otpBroadcastReceiver by lazy { OtpBroadcastReceiver() }
    private val otpAnalytics by lazy { OtpAnalytics() }
    /**
     * True once an SMS has filled the field; checkOtp reports it and showVerificationError resets
     * it.
     */
    private var isAutoFilled = false
    /**
     * The receiver is registered with this filter in onResume and unregistered in onPause.
     */
    private val intentFilter = IntentFilter().apply {
        this.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
    }
    private lateinit var listener: Listener

    /**
     * The activity is checked before the parent fragment, so an activity implementing Listener
     * takes precedence; a host with neither fails at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is Listener -> {
                this.listener = context
            }
            parentFragment is Listener -> {
                this.listener = parentFragment as Listener
            }
            else -> {
                throw IllegalStateException("No listener provided!")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTextPinCode.requestFocus()
        binding.textViewNumber.text = buildStringWithPhoneNumber()
        initListeners()
        // Starts the keyboard, SMS retriever and countdown for the code that was just sent.
        onOptGenerated()
        sendScreenOpenAnalytics()
        handleAlertListeners()
    }

    private fun sendScreenOpenAnalytics() {
        if (optEntryPoint == OtpEntryPoint.LOGIN) {
            OtpAnalytics().sendScreenAuthOtp()
        }
    }

    private fun initListeners() = with(binding) {
        editTextPinCode.setOnPinEnteredListener {
            checkOtp()
        }

        toolbarLayout.setNavigationOnClickListener {
            listener.onBackButtonClicked()
        }

        // Resend only resets the timer and clears the field; the countdown restarts when the host
        // calls onOptGenerated again.
        textViewResend.setSafeOnClickListener {
            timer.reset()
            editTextPinCode.setText("")
            listener.onResendClicked()
        }

        editTextPinCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkOtp()
            }
            // Returning false leaves the event unconsumed, so the IME still performs its default
            // action.
            false
        }
    }

    /**
     * Colors only the phone number inside the localized sentence. For example, if the number
     * starts at index 13 and is 16 characters long, the span covers 13 to 29. The string resource
     * must contain the number exactly as formatPhoneNumber returns it, or indexOf gives -1.
     */
    private fun buildStringWithPhoneNumber(): CharSequence {
        val textColor = requireContext().getThemeColor(android.R.attr.textColorPrimary)
        val formattedPhoneNumber = phoneNumber.formatPhoneNumber()

        val message =
            getString(R.string.new_send_sms_code, formattedPhoneNumber)
        val clickableStartPos = message.indexOf(formattedPhoneNumber)

        return SpannableStringBuilder(message).apply {
            setSpan(
                ForegroundColorSpan(textColor),
                clickableStartPos,
                clickableStartPos + formattedPhoneNumber.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onResume() {
        super.onResume()

        otpBroadcastReceiver.setOtpListener(this)
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver this broadcast.
        requireContext().registerReceiver(otpBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(otpBroadcastReceiver)
    }

    /**
     * Resets the views to the counting state and starts a 60-second countdown; onFinish swaps the
     * timer labels for the resend link.
     */
    private fun startTimer() = with(binding) {
        showKeyboard()

        textViewNumber.show()
        textViewResend.hide()
        textViewResendTimer.show()
        textViewTimer.show()

        timer.apply {
            start(60_000L)
            setListener(object : CodeTimer.Listener {
                override fun onTick(timeElapsed: Int) {
                    updateTimerText(timeElapsed)
                }

                override fun onFinish() {
                    binding.textViewNumber.invisible()
                    binding.textViewResendTimer.hide()
                    binding.textViewTimer.hide()
                    binding.textViewResend.show()
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerText(timeElapsed: Int) {
        // Pads the value from onTick to two digits, so 7 becomes "00 : 07".
        binding.textViewTimer.text = "00 : ${"%02d".format(timeElapsed)}"
    }

    private fun startSmsListener() {
        val context = requireContext()
        otpBroadcastReceiver.setOtpListener(this)
        val intentFilter = IntentFilter().apply {
            this.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        context.registerReceiver(otpBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        // Starts a retriever session; a matching SMS arrives as an SMS_RETRIEVED_ACTION broadcast,
        // which the receiver turns into onOTPReceived.
        SmsRetriever.getClient(context).startSmsRetriever()
    }

    /**
     * A blank field is ignored. Otherwise the method logs, hides the keyboard and passes the raw
     * text to the host, which does the verification.
     */
    private fun checkOtp() {
        val otp = binding.editTextPinCode.text.toString()

        if (otp.isNotBlank()) {
            otpAnalytics.sendEventOtp(isAutoFilled, optEntryPoint)
            hideKeyboardFrom(requireContext(), binding.editTextPinCode)

            listener.onOtpEntered(otp)
        }
    }

    override fun onOptGenerated() {
        // The host may call this after the view is gone, and every step after this touches the
        // binding.
        if (view == null) return

        showKeyboard()
        startSmsListener()
        startTimer()
    }

    override fun clearText() {
        binding.editTextPinCode.text = null
    }

    override fun showLoading(isLoading: Boolean) {
        dialog.showOrHide(isLoading)
    }

    /**
     * The dialog is tagged with REQUEST_CODE_WRONG_SMS_CODE_DIALOG so its result reaches
     * handleAlertListeners. The context check skips the dialog if the fragment is detached.
     */
    override fun showVerificationError(message: TextResource) {
        with(binding) {
            editTextPinCode.setError(true)
        }
        isAutoFilled = false
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager,
                REQUEST_CODE_WRONG_SMS_CODE_DIALOG
            ).setTitle(getString(R.string.wrong_sms_code))
                .setDescription(message.getString(requireContext()))
                .setPositiveButton(getString(R.string.ok))
                .show()
        }
    }

    private fun showKeyboard() {
        // The 300 ms delay lets focus and layout settle. The context check drops the call if the
        // fragment detaches before it runs.
        binding.editTextPinCode.postDelayed({ context?.let { binding.editTextPinCode.showKeyboard(it) } }, 300)
    }

    override fun onOTPReceived(otp: String) {
        // The flag and the LOGIN log are set even when no view exists to show the code.
        isAutoFilled = true
        if (optEntryPoint == OtpEntryPoint.LOGIN) {
            FireAnalytics.logOtp()
        }

        if (view == null) return
        binding.editTextPinCode.setText(otp)
    }

    /**
     * A retriever timeout leaves the screen as it is; the user can still type the code.
     */
    override fun onOTPTimeOut() {}

    override fun onDestroyView() {
        // Reset the timer so its listener stops touching the view once the view is destroyed.
        timer.reset()

        super.onDestroyView()
    }

    /**
     * The result callback clears the field and reopens the keyboard for another try. With scope
     * SCOPE_EGOV_VALIDATION it finishes the whole activity instead of staying on the screen.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_WRONG_SMS_CODE_DIALOG,
            {
                binding.editTextPinCode.setText("")
                showKeyboard()
                if (scope == "SCOPE_EGOV_VALIDATION") {
                    requireActivity().finish()
                }
            }
        )
    }
}
