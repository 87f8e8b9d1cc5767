/*
 * Turns a calculator config into slider stops keyed 0, 1, 2 and so on, one per 3 months up to
 * maxMonth. A stop is marked overpayment once its month count exceeds maxMonthWithoutOverpayment.
 */
package kz.calsavo.app.ui.products.loans.installment.calculator

import android.util.SparseArray
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase

internal object InstallmentBeforeConfigMapper {

    fun GetInstallmentCalculatorConfigsUseCase.CalculatorConfig.toUiModel(): SparseArray<SliderValue> {
        val array = SparseArray<SliderValue>()

        var arrayIndex = FIRST_INDEX

        // With maxMonth 12, i runs 0, 3, 6, 9, 12, giving keys 0 to 4.
        for (i in FIRST_INDEX..maxMonth step MONTH_STEP) {
            if (i == FIRST_INDEX) {
                // Stop 0 is shown as 1 month, is the default and uses the first rate.
                array.put(arrayIndex, SliderValue(monthCount = 1, isOverpayment = checkIsOverpayment(monthCount = 1, maxMonthWithoutOverpayment = maxMonthWithoutOverpayment), rate = interestRates[0], isDefault = true))
            } else {
                array.put(arrayIndex, SliderValue(monthCount = i, isOverpayment = checkIsOverpayment(i, maxMonthWithoutOverpayment), rate = interestRates[i - 1]))
            }

            arrayIndex++
        }

        return array
    }

    private fun checkIsOverpayment(monthCount: Int, maxMonthWithoutOverpayment: Int): Boolean {
        return monthCount > maxMonthWithoutOverpayment
    }

    private const val MONTH_STEP = 3
    private const val FIRST_INDEX = 0
}
