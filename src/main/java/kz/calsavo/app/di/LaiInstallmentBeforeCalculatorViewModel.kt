/*
 * Koin definition factory for the installment calculator view model. The caller passes an
 * InstallmentBeforeCalculatorModel as the first definition parameter. The scope supplies the
 * calculator config, calculation check and product lookup use cases.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorModel
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiInstallmentBeforeCalculatorViewModel :
    Function2<Scope, DefinitionParameters, InstallmentBeforeCalculatorViewModel> {
    /**
     * Constructor arguments are positional, so any change to the view model's parameter order must
     * be mirrored in the order of these lookups.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = InstallmentBeforeCalculatorViewModel(
        parameters.component1<InstallmentBeforeCalculatorModel>(),
        scope.get<GetInstallmentCalculatorConfigsUseCase>(),
        scope.get<CheckInstallmentCalculationUseCase>(),
        scope.get<FindProductByIdUseCase>()
    )
}
