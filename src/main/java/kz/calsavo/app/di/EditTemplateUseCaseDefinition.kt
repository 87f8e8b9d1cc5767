/*
 * Koin definition that builds an EditTemplateUseCase backed by the TransfersApi resolved from the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, EditTemplateUseCase> {
  /**
   * Only the scope feeds the constructor, so values passed as definition parameters never reach
   * the use case.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = EditTemplateUseCase(scope.get(TransfersApi::class, null, null))
}
