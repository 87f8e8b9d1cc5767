/*
 * Koin definition that constructs a PrepareTransferFromTemplateUseCase from a ThreadExecutor, a
 * PostExecutionThread and the TransfersApi, each resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferFromTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrepareTransferFromTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, PrepareTransferFromTemplateUseCase> {
  /**
   * This uses the same three-argument wiring as the delete-template and regular-transfers use
   * cases. Argument order must match the constructor, and params is not forwarded.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = PrepareTransferFromTemplateUseCase(scope.get(ThreadExecutor::class, null, null), scope.get(PostExecutionThread::class, null, null), scope.get(TransfersApi::class, null, null))
}
