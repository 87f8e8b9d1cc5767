/*
 * A Koin definition for TransfersSearchResultViewModel that reads a start and end Date, asks the
 * scope for a data source factory built with those same two dates, and passes the view model both
 * the factory and the dates.
 */
package kz.calsavo.app.di

import java.util.Date
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.TransfersSearchResultViewModel
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.paging.TransfersSearchResultDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object TransfersSearchResultViewModelDefinition
    : Function2<Scope, DefinitionParameters, TransfersSearchResultViewModel> {

  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): TransfersSearchResultViewModel {
    val startDate = parameters.component1<Date>()
    val endDate = parameters.component2<Date>()
    // The lambda forwards the dates in the same order, matching the positional reads in the
    // factory's own definition, so the factory and the view model share one date range.
    val params = { parametersOf(startDate, endDate) }
    val dataSourceFactory = scope.get<TransfersSearchResultDataSourceFactory>(parameters = params)
    return TransfersSearchResultViewModel(
        dataSourceFactory = dataSourceFactory,
        fromDate = startDate,
        toDate = endDate
    )
  }
}
