/*
 * Sets up the shared installment calculator for a purchase not yet made. The use cases go straight
 * to AbstractInstallmentCalculatorViewModel, and the card and its limit come from the navigation
 * model.
 */
package kz.calsavo.app.ui.products.loans.installment.before

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.ui.products.loans.installment.calculator.AbstractInstallmentCalculatorViewModel

class InstallmentBeforeCalculatorViewModel(
    model: InstallmentBeforeCalculatorModel,
    getInstallmentCalculatorConfigsUseCase: GetInstallmentCalculatorConfigsUseCase,
    checkInstallmentCalculationUseCase: CheckInstallmentCalculationUseCase,
    findProductByIdUseCase: FindProductByIdUseCase,
) : AbstractInstallmentCalculatorViewModel(
    getInstallmentCalculatorConfigsUseCase,
    checkInstallmentCalculationUseCase,
    findProductByIdUseCase,
) {

    /**
     * The user types the amount; the card's available limit bounds it.
     */
    init {
        // Both fields are filled in init, so they hold the model's values as soon as the view
        // model exists.
        _availableAmount.value = model.availableLimit
        cardExternalId.value = model.cardExternalId
    }
}
