package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import java.math.BigDecimal

/**
 * Result of an amount limit check for amount; either amount bound may be null, minBonusAmount is
 * always set.
 */
data class PaymentAmountLimitResult(
    val limitState: PaymentAmountLimitState,
    val minAmount: BigDecimal?,
    val maxAmount: BigDecimal?,
    val minBonusAmount: BigDecimal,
    val amount: Double?
)
