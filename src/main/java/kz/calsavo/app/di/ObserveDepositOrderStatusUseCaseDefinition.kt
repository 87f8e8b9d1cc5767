/*
 * Provides a Koin definition function that builds an ObserveDepositOrderStatusUseCase directly
 * over the DepositApi resolved in the given scope, making a new use case per call.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ObserveDepositOrderStatusUseCaseDefinition :
  (Scope, DefinitionParameters) -> ObserveDepositOrderStatusUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    ObserveDepositOrderStatusUseCase(scope.get<DepositApi>())
}
