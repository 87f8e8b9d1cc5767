/*
 * Listens for SMS Retriever broadcasts and hands a registered listener either the first six-digit
 * code found in a delivered message or a timeout. Nothing reaches a listener until setOtpListener
 * has been called, and status codes other than success and timeout are ignored.
 */
package kz.calsavo.app.core.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class OtpBroadcastReceiver : BroadcastReceiver() {
    /**
     * Null until setOtpListener is called; broadcasts that arrive earlier reach no one.
     */
    private var otpReceiver: OTPReceiveListener? = null
    /**
     * Matches the first run of six digits, so "code 1234567" yields "123456".
     */
    private val codePattern = Regex("(\\d{6})")

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            SmsRetriever.SMS_RETRIEVED_ACTION -> {
                // Assumes the broadcast carries extras; without them this throws
                // NullPointerException.
                val extras: Bundle = intent.extras!!
                val status: Status = extras[SmsRetriever.EXTRA_STATUS] as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {

                        // Get SMS message contents
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        // Extract one-time code from the message and pass it to the listener
                        codePattern.find(message).let { otpReceiver?.onOTPReceived(it?.value ?: return) }
                    }
                    // A timeout passes no code; the listener only learns that no SMS arrived in
                    // time.
                    CommonStatusCodes.TIMEOUT -> otpReceiver?.onOTPTimeOut()
                }
            }
        }
    }

    fun setOtpListener(receiver: OTPReceiveListener) {
        this.otpReceiver = receiver
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }
}
