/*
 * Derives payment figures. calculateTariff prices a reading across up to three tariff bands, and
 * recalcAmount fills the derived fields of an InvoiceParams in place, so callers see the results
 * on the same object.
 */
package kz.calsavo.app.entity.payment

import kotlin.math.max
import kz.calsavo.app.core.extension.isNull

// Tiered tariff: the counter value is split between the min, middle and max tariff ranges.
fun calculateTariff(counterValue: Double, tariffInfo: TariffInfo): Double {
    var value = counterValue
    // When isNull() holds for the middle threshold, the whole value is charged at minTariffValue
    // with no banding.
    return if (tariffInfo.middleTariffThreshold.isNull()) {
        value * tariffInfo.minTariffValue
    } else {
        val minTariffThreshold = tariffInfo.minTariffThreshold ?: 0.0
        val middleTariffThreshold = tariffInfo.middleTariffThreshold ?: 0.0
        val minTariffPart: Double
        val middleTariffPart: Double
        val maxTariffPart: Double

        if (value <= minTariffThreshold) {
            minTariffPart = value
            middleTariffPart = 0.0
            maxTariffPart = 0.0
        } else {
            minTariffPart = minTariffThreshold
            if (value <= middleTariffThreshold) {
                middleTariffPart = value - minTariffThreshold
                maxTariffPart = 0.0
            } else {
                // For example, thresholds of 100 and 200 with a value of 250 give band parts of
                // 100, 100 and 50.
                middleTariffPart = middleTariffThreshold - minTariffThreshold
                maxTariffPart = value - minTariffThreshold - middleTariffPart
            }
        }

        minTariffPart * tariffInfo.minTariffValue +
                middleTariffPart * (tariffInfo.middleTariffValue ?: 0.0) +
                maxTariffPart * (tariffInfo.maxTariffValue ?: 0.0)
    }
}

// Recomputes debt, counter consumption and the amount to pay for an invoice.
fun recalcAmount(param: InvoiceParams) {
    with(param) {
        show = true
        // A debt equal to a non-negative penalty clears to 0, and a positive debt stays as it is.
        // A debt of 0 or below has the penalty subtracted, so debt -50 with penalty 10 gives -60.
        // Two nulls give 0.
        totalDebtSum =
            if (debtSum == penaltySum && (debtSum ?: -1.0) >= 0.0) 0.0 else if ((debtSum
                    ?: 0.0) <= 0.0
            ) (debtSum ?: 0.0) - (penaltySum ?: 0.0) else debtSum ?: 0.0
        checkCount?.lastCountInfo?.lastCountSubscriber = checkCount?.lastCountInfo?.lastCount ?: 0.0
        checkCount?.previousCountInfo?.prevCountSubscriber = checkCount?.previousCountInfo?.previousCount ?: 0.0
        payCount = (checkCount?.lastCountInfo?.lastCount ?: 0.0) - (checkCount?.previousCountInfo?.previousCount ?: 0.0)
        // Uses calculationValue when it is present. Otherwise fixSum 100, total debt 30 and
        // recalculation 20 give 110, and the result is never below 0. totalDebtSum has to be set
        // before this line.
        typedValue = calc?.calculationValue ?: max(
            fixSum + (if (fixSum != 0.0) totalDebtSum - (recalculationInfo?.recalculationSum
                ?: 0.0) else 0.0),
            0.0
        )
        includeDebt = totalDebtSum != 0.0
        recalculationAvailable = recalculationInfo?.recalculationSum != null && recalculationInfo?.recalculationSum != 0.0
        includeRecalculation = recalculationAvailable
    }
}
