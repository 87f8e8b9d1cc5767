/*
 * A Koin definition that builds a ClearTransfersTemplatesUseCase, taking its single constructor
 * dependency from the current scope by the type that parameter declares.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.ClearTransfersTemplatesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClearTransfersTemplatesUseCaseDefinition
    : Function2<Scope, DefinitionParameters, ClearTransfersTemplatesUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): ClearTransfersTemplatesUseCase =
    ClearTransfersTemplatesUseCase(scope.get())
}
