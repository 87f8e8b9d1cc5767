/*
 * One-shot toast payload carrying the message as a string resource id.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment

import androidx.annotation.StringRes

data class ToastEvent(@StringRes val message: Int)
