/*
 * A Koin definition for TransfersSearchResultDataSourceFactory that takes a start Date and then an
 * end Date from the definition parameters, in that order, and resolves the remaining dependency
 * from the scope.
 */
package kz.calsavo.app.di

import java.util.Date
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.paging.TransfersSearchResultDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransfersSearchResultDataSourceFactoryDefinition
    : Function2<Scope, DefinitionParameters, TransfersSearchResultDataSourceFactory> {

  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): TransfersSearchResultDataSourceFactory {
    val startDate = parameters.component1<Date>()
    val endDate = parameters.component2<Date>()
    // The dates go through unchanged; this definition does not check that the start comes before
    // the end.
    return TransfersSearchResultDataSourceFactory(scope.get(), startDate, endDate)
  }
}
