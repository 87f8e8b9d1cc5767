/*
 * Builds an InstallmentDetailsViewModel for Koin from two positional caller parameters, a String
 * and a Boolean, plus a scope-resolved GetInstallmentDetailsUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase
import kz.calsavo.app.ui.products.loans.details.installments.InstallmentDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallmentDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, InstallmentDetailsViewModel> {
  /**
   * Parameters are read by position, so the caller must pass the String first and the Boolean
   * second.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallmentDetailsViewModel = InstallmentDetailsViewModel(parameters.component1<String>(), parameters.component2<Boolean>(), scope.get<GetInstallmentDetailsUseCase>(null, null))
}
