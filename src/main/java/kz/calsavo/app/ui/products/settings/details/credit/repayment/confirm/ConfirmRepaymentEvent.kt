/*
 * Lists the states of the repayment confirmation screen: loading, a failure with its throwable, a
 * message resource with the amount as text, or terms not accepted.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

import androidx.annotation.StringRes

sealed class ConfirmRepaymentEvent {
    object Loading : ConfirmRepaymentEvent()
    class Error(val throwable: Throwable) : ConfirmRepaymentEvent()
    data class Data(
        @StringRes val messageStringRes: Int,
        val amount: String
    ) : ConfirmRepaymentEvent()
    object TermsNotAcceptedError : ConfirmRepaymentEvent()
}
