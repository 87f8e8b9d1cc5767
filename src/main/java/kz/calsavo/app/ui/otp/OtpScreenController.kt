/*
 * Contract an OTP screen implements: loading state, TextResource verification errors, text
 * clearing and onOptGenerated.
 */
package kz.calsavo.app.ui.otp

import kz.calsavo.app.core.utils.TextResource

interface OtpScreenController {

    fun showLoading(isLoading: Boolean)

    fun onOptGenerated()

    fun showVerificationError(message: TextResource)

    fun clearText()
}
