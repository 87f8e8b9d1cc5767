/*
 * Builds a ConfirmInstallmentAfterViewModel for Koin by pairing a caller-supplied
 * ConfirmInstallmentAfterModel with a FormalizeInstallmentAfterUseCase resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentAfterUseCase
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterModel
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmInstallmentAfterViewModelDefinition: Function2<Scope, DefinitionParameters, ConfirmInstallmentAfterViewModel> {
  /**
   * The model must be passed as the first definition parameter; the two nulls ask Koin for the use
   * case with no qualifier and no parameters of its own.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmInstallmentAfterViewModel = ConfirmInstallmentAfterViewModel(parameters.component1<ConfirmInstallmentAfterModel>(), scope.get<FormalizeInstallmentAfterUseCase>(null, null)
      )
}
