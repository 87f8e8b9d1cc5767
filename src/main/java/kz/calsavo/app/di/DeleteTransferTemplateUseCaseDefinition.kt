/*
 * Koin definition that constructs a DeleteTransferTemplateUseCase from three scope-resolved
 * dependencies: a ThreadExecutor, a PostExecutionThread and the TransfersApi client.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.DeleteTransferTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteTransferTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteTransferTemplateUseCase> {
  /**
   * Arguments are positional, so the executor, the post-execution thread and TransfersApi must
   * stay in the constructor's order. Each is looked up without a qualifier.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = DeleteTransferTemplateUseCase(scope.get(ThreadExecutor::class, null, null), scope.get(PostExecutionThread::class, null, null), scope.get(TransfersApi::class, null, null))
}
