/*
 * Koin definition that builds a GetRegularTransfersUseCase from a ThreadExecutor, a
 * PostExecutionThread and the TransfersApi resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetRegularTransfersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRegularTransfersUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRegularTransfersUseCase> {
  /**
   * Constructor arguments are positional: executor first, post-execution thread second, API third.
   * Each lookup uses no qualifier, and the caller's params are dropped.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = GetRegularTransfersUseCase(scope.get(ThreadExecutor::class, null, null), scope.get(PostExecutionThread::class, null, null), scope.get(TransfersApi::class, null, null))
}
