/*
 * Koin definition that assembles a GetCardHolderNameNecessityUseCase from a ThreadExecutor, a
 * PostExecutionThread and the UserApi, all resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCardHolderNameNecessityUseCaseDefinition : Function2<Scope, DefinitionParameters, GetCardHolderNameNecessityUseCase> {
  /**
   * TransferToNewCardHelperDefinition requests this same type from the scope. The three arguments
   * are positional, looked up without qualifiers, and params is ignored.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = GetCardHolderNameNecessityUseCase(scope.get(ThreadExecutor::class, null, null), scope.get(PostExecutionThread::class, null, null), scope.get(UserApi::class, null, null))
}
