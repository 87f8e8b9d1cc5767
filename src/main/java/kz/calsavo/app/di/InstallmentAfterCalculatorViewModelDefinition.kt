/*
 * Builds an InstallmentAfterCalculatorViewModel for Koin. The caller's
 * InstallmentAfterCalculatorModel arrives as the first parameter, and three use cases come from
 * the scope: calculator configs, the calculation check and product lookup by id.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorModel
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallmentAfterCalculatorViewModelDefinition: Function2<Scope, DefinitionParameters, InstallmentAfterCalculatorViewModel> {
  /**
   * Only the model comes from the parameters; each use case is resolved unqualified and without
   * parameters, in the constructor's argument order.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallmentAfterCalculatorViewModel = InstallmentAfterCalculatorViewModel(parameters.component1<InstallmentAfterCalculatorModel>(), scope.get<GetInstallmentCalculatorConfigsUseCase>(null, null),
      scope.get<CheckInstallmentCalculationUseCase>(null, null), scope.get<FindProductByIdUseCase>(null, null))
}
