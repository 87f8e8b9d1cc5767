/*
 * Models every state of the credit OTP screen. These are awaiting input, processing with a
 * progress value, an error dialog carrying its own retry callback, declined, refused by user or
 * otherwise, and granted with optional card and cash amounts.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_otp

import java.math.BigDecimal

import kz.calsavo.app.core.utils.TextResource

sealed interface CreditOtpState {
  object WaitingForOtpInput : CreditOtpState

  data class Processing(val progress: Int) : CreditOtpState

  data class Error(
    val dialogTitle: TextResource,
    val dialogMessage: TextResource,
    val retryActionText: TextResource,
    val onRetryClicked: () -> Unit
  ) : CreditOtpState

  object Declined : CreditOtpState

  data class Refused(val isByUser: Boolean) : CreditOtpState

  data class Granted(
    val cardCreditAmount: BigDecimal?,
    val cashCreditAmount: BigDecimal?
  ) : CreditOtpState
}
