/*
 * Converts installment calculator responses into use-case domain types. Both converters are member
 * extensions, so callers need this object in scope, for example through with or an import.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.entity.Balance

object CalculatorConfigMapper {

    fun CalculatorConfigResponseDTO.toDomain(): GetInstallmentCalculatorConfigsUseCase.CalculatorConfig {
        return GetInstallmentCalculatorConfigsUseCase.CalculatorConfig(
            maxMonthTerm,
            maxMonthTermWithoutOverpayment,
            interestRates
        )
    }

    /**
     * The response carries only three amounts, so the caller must supply the term and the
     * principal.
     */
    fun CheckCalculationResponseDTO.toDomain(
        monthCount: Int,
        installmentAmount: Balance
    ): CheckInstallmentCalculationUseCase.Result {
        // Arguments are positional, and the three amounts are all Double, so putting them in the
        // wrong order still compiles.
        return CheckInstallmentCalculationUseCase.Result(
            installmentAmount,
            overPaymentAmount,
            totalAmount,
            monthlyPaymentAmount,
            monthCount
        )
    }
}
