/*
 * Estimates the monthly payment, the per-month overpayment and the total repaid for an installment
 * plan. A rate of zero or below splits the amount evenly. Otherwise a periodic rate is derived
 * from the days between now and the 25th of the month monthPeriod months ahead, and that rate goes
 * into the annuity formula. Money values pass through BigDecimal and are rounded up to two
 * decimals.
 */
package kz.calsavo.app.domain.products.loans.installment

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.Triple
import kotlin.math.pow

import kz.calsavo.app.core.utils.DateUtils

class CalculateInstallmentPaymentsUseCase {

    data class Params(
            val interestRate: Double,
            val amount: Double,
            val monthPeriod: Int
    )

    companion object {
        private const val DEFAULT_OVERPAYMENT = 0.0

        private const val SCALE_ROUNDING = 2

        private const val MONTH_DEADLINE_DAY = 25
    }

    // returns monthly installment, overpayment, total amount
    operator fun invoke(params: Params): Triple<Double, Double, Double> {
        return if (params.interestRate <= 0) {
            // Passing the double through toString keeps its short decimal form. For example, 1000
            // over 3 months gives 333.333…, which rounds up to 333.34, while the returned total
            // stays 1000. A monthPeriod of 0 gives Infinity, which the BigDecimal string
            // constructor rejects with NumberFormatException.
            val monthlyInstallment = BigDecimal((params.amount / params.monthPeriod).toString())
                    .setScale(SCALE_ROUNDING, RoundingMode.CEILING)
                    .toDouble()
            Triple(monthlyInstallment, DEFAULT_OVERPAYMENT, params.amount)
        } else {
            val currentDate = Date()
            val firstPayDate = DateUtils.asCalendar(currentDate).apply {
                this.add(Calendar.MONTH, params.monthPeriod)
                this.set(Calendar.DAY_OF_MONTH, MONTH_DEADLINE_DAY)
                with(DateUtils) { applyPmMidnightTime() }
            }.time

            val dayCount = TimeUnit.MILLISECONDS.toDays(firstPayDate.time - currentDate.time)
            // The periodic rate is rate/100 times the average days per month, divided by 360. For
            // example, 12% over 12 months spanning 365 days gives 0.12 × 30.42 / 360 ≈ 0.0101.
            val annuity =
                    (params.interestRate / 100 * dayCount / params.monthPeriod / 360)

            val monthlyInstallment = BigDecimal(
                    (annuity * (1 + annuity).pow(params.monthPeriod.toDouble()) / ((1 + annuity)
                            .pow(params.monthPeriod.toDouble()) - 1) * params.amount).toString()
            )
                    .setScale(SCALE_ROUNDING, RoundingMode.CEILING)
                    .toDouble()

            // This is a per-month figure: the rounded installment minus the even principal share,
            // also rounded up. It is not summed over the plan.
            val overpayment = BigDecimal(
                    (monthlyInstallment - params.amount / params.monthPeriod)
                            .toString()
            )
                    .setScale(SCALE_ROUNDING, RoundingMode.CEILING)

            val totalAmount = monthlyInstallment * params.monthPeriod

            Triple(monthlyInstallment, overpayment.toDouble(), totalAmount)
        }
    }
}
