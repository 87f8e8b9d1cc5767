/*
 * Koin definition that builds a DestinationTransferProductsUseCase on top of the TransfersApi
 * resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DestinationTransferProductsUseCaseDefinition : Function2<Scope, DefinitionParameters, DestinationTransferProductsUseCase> {
  /**
   * Unlike the three-argument use cases in this package, this one takes no executors, only the
   * API. Params is unused and no qualifier is applied.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = DestinationTransferProductsUseCase(scope.get(TransfersApi::class, null, null))
}
