/*
 * Koin definition that builds a GetServiceUseCase from the PaymentsRepository found in the calling
 * scope, ignoring the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetServiceUseCaseDefinition :
  Function2<Scope, DefinitionParameters, GetServiceUseCase> {
  /**
   * The lookup is by the explicit type argument, and it fails if no PaymentsRepository is
   * registered.
   */
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetServiceUseCase =
    GetServiceUseCase(scope.get<PaymentsRepository>())
}
