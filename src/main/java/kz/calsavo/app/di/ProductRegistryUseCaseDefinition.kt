/*
 * Provides a Koin definition function that builds a ProductRegistryUseCase from three dependencies
 * resolved in the given scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductRegistryUseCaseDefinition :
  (Scope, DefinitionParameters) -> ProductRegistryUseCase {
  /**
   * Arguments are positional, so their order must match the constructor: ThreadExecutor, then
   * PostExecutionThread, then RegistryApi.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    ProductRegistryUseCase(
      scope.get<ThreadExecutor>(),
      scope.get<PostExecutionThread>(),
      scope.get<RegistryApi>()
    )
}
