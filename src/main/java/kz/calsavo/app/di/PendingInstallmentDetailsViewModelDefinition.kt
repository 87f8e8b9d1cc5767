/*
 * Builds a PendingInstallmentDetailsViewModel for Koin from two caller-supplied Strings and a
 * scope-resolved GetPendingInstallmentDetailsUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase
import kz.calsavo.app.ui.products.loans.details.installments.pending.PendingInstallmentDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PendingInstallmentDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, PendingInstallmentDetailsViewModel> {
  /**
   * Both parameters are Strings, so swapping them at the call site still compiles; their order in
   * parametersOf must match the constructor's order.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PendingInstallmentDetailsViewModel = PendingInstallmentDetailsViewModel(parameters.component1<String>(), parameters.component2<String>(), scope.get<GetPendingInstallmentDetailsUseCase>(null,
      null))
}
