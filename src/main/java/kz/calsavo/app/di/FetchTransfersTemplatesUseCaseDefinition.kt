/*
 * Creates a FetchTransfersTemplatesUseCase for Koin, resolving its one constructor argument from
 * the scope by type and reading no definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FetchTransfersTemplatesUseCaseDefinition
    : Function2<Scope, DefinitionParameters, FetchTransfersTemplatesUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): FetchTransfersTemplatesUseCase =
    FetchTransfersTemplatesUseCase(scope.get())
}
