/*
 * Holds a service's amount limits. Either bound may be null, but the bonus limit cannot be.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import java.math.BigDecimal

data class MinMaxAmountLimitResult(
        val minAmount: BigDecimal?,
        val maxAmount: BigDecimal?,
        val minRequiredBonusAmountLimit: BigDecimal
)
