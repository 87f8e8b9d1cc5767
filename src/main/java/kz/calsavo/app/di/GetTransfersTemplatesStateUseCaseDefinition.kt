/*
 * A Koin definition for GetTransfersTemplatesStateUseCase that resolves the one constructor
 * dependency from the scope by type, so that type needs a registered definition.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.GetTransfersTemplatesStateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransfersTemplatesStateUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetTransfersTemplatesStateUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetTransfersTemplatesStateUseCase =
    GetTransfersTemplatesStateUseCase(scope.get())
}
