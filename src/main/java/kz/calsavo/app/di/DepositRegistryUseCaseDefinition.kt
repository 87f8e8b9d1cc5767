/*
 * Provides a Koin definition function that builds a DepositRegistryUseCase, taking its
 * DepositRepository from the scope passed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.ui.products.issue.deposit.usecase.DepositRegistryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DepositRegistryUseCaseDefinition : (Scope, DefinitionParameters) -> DepositRegistryUseCase {
  /**
   * Each invocation constructs a new use case instance.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    DepositRegistryUseCase(scope.get<DepositRepository>())
}
