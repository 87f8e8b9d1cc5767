/*
 * Carries a toast message as an Int inside a data class value.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment

data class ToastEvent(val message: Int)
