/*
 * Carries the service category, service and amount sent for a limit check.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

data class CheckPaymentAmountParams(
        val serviceCategoryId: String?,
        val serviceId: String?,
        val amount: Double?
)
