/*
 * Koin definition that builds a TransferToNewCardHelper around a GetCardHolderNameNecessityUseCase
 * resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferToNewCardHelperDefinition : Function2<Scope, DefinitionParameters, TransferToNewCardHelper> {
  /**
   * Resolving the use case also resolves its own dependencies.
   * GetCardHolderNameNecessityUseCaseDefinition takes these as an executor, a post-execution
   * thread and UserApi.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = TransferToNewCardHelper(scope.get(GetCardHolderNameNecessityUseCase::class, null, null))
}
