/*
 * Supplies Koin with a FindTransferTemplateByIdUseCase whose only constructor argument is looked
 * up in the scope by its declared type, so that type must be registered.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.FindTransferTemplateByIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindTransferTemplateByIdUseCaseDefinition
    : Function2<Scope, DefinitionParameters, FindTransferTemplateByIdUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): FindTransferTemplateByIdUseCase =
    FindTransferTemplateByIdUseCase(scope.get())
}
