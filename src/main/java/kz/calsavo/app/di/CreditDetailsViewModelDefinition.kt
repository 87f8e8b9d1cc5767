/*
 * Builds a CreditDetailsViewModel for Koin from a caller-supplied String and a scope-resolved
 * GetCreditByCardDetailsUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase
import kz.calsavo.app.ui.products.loans.details.credit.CreditDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, CreditDetailsViewModel> {
  /**
   * The String must be the first definition parameter, and the use case is fetched unqualified.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CreditDetailsViewModel = CreditDetailsViewModel(parameters.component1<String>(), scope.get<GetCreditByCardDetailsUseCase>(null, null))
}
