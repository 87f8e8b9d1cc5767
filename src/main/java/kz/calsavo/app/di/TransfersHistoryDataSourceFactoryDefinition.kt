/*
 * Koin definition that creates a TransfersHistoryDataSourceFactory fed by the TransfersRepository
 * resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.history.paging.TransfersHistoryDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransfersHistoryDataSourceFactoryDefinition : Function2<Scope, DefinitionParameters, TransfersHistoryDataSourceFactory> {
  /**
   * The factory receives only the repository. Params is ignored, so nothing from the caller is
   * passed to the factory at construction.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = TransfersHistoryDataSourceFactory(scope.get(TransfersRepository::class, null, null))
}
