/*
 * Koin definition that builds a PrepareTransferUseCase around the TransfersApi resolved from the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrepareTransferUseCaseDefinition : Function2<Scope, DefinitionParameters, PrepareTransferUseCase> {
  /**
   * Unlike the template variant, no executors are injected here; only the API is passed, and
   * params stays unused.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = PrepareTransferUseCase(scope.get(TransfersApi::class, null, null))
}
