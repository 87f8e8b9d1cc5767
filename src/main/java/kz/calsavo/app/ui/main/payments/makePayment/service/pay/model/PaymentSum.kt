/*
 * A plain value holder that pairs an amount with its currency string and a rate.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

data class PaymentSum(
    val amount: Double,
    val currency: String,
    val rate: Double,
)
