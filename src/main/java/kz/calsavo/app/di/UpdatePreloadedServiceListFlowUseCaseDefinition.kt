/*
 * Koin definition that builds UpdatePreloadedServiceListFlowUseCase over the
 * PreloadServiceRepository resolved in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.PreloadServiceRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.services.UpdatePreloadedServiceListFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdatePreloadedServiceListFlowUseCaseDefinition :
  Function2<Scope, DefinitionParameters, UpdatePreloadedServiceListFlowUseCase> {
  /**
   * The definition parameters are ignored. The repository is the only input, and resolution fails
   * if it is not registered.
   */
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): UpdatePreloadedServiceListFlowUseCase =
    UpdatePreloadedServiceListFlowUseCase(scope.get<PreloadServiceRepository>())
}
