/*
 * Holds one calculator slider stop: month count, rate and flags.
 */
package kz.calsavo.app.ui.products.loans.installment.calculator

data class SliderValue(
    val monthCount: Int,
    val isOverpayment: Boolean,
    val rate: Double,
    val isDefault: Boolean = false,
)
