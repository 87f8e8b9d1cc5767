/*
 * Holds the single boolean that the daily limit check returns.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

data class CheckResult(
    val result: Boolean
)
