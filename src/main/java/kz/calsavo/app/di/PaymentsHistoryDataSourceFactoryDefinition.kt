/*
 * Koin definition for the history data source factory used by the full, unfiltered history view
 * model.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistoryDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unfiltered: no history item and no date range.
 */
internal object PaymentsHistoryDataSourceFactoryDefinition : Function2<Scope, DefinitionParameters, PaymentsHistoryDataSourceFactory> {
    /**
     * Only the first constructor argument, taken from the scope, is passed. The filter item and
     * the two dates that the search-results definition supplies are left out.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentsHistoryDataSourceFactory =
        PaymentsHistoryDataSourceFactory(scope.get())
}
