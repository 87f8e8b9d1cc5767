/*
 * Adapts the shared installment calculator to one existing transaction: the three use cases go to
 * the base view model, and init seeds its amount, limit and card fields from the passed model.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.ui.products.loans.installment.calculator.AbstractInstallmentCalculatorViewModel

class InstallmentAfterCalculatorViewModel(
    model: InstallmentAfterCalculatorModel,
    getInstallmentCalculatorConfigsUseCase: GetInstallmentCalculatorConfigsUseCase,
    checkInstallmentCalculationUseCase: CheckInstallmentCalculationUseCase,
    findProductByIdUseCase: FindProductByIdUseCase,
) : AbstractInstallmentCalculatorViewModel(
    getInstallmentCalculatorConfigsUseCase,
    checkInstallmentCalculationUseCase,
    findProductByIdUseCase,
) {

    /**
     * Runs after the base constructor, so the base's fields already exist here.
     */
    init {
        _typedAmount.value = model.amount
        _availableAmount.value = model.availableLimit
        cardExternalId.value = model.cardExternalId
    }

    override fun isButtonEnabled(
        isDefaultSliderValue: Boolean,
        typedAmount: Double,
        availableAmount: Double,
    ): Boolean {
        // Only the slider matters: the typed and available amounts are ignored, so the button is
        // enabled once the slider leaves its default value.
        return !isDefaultSliderValue
    }
}
