/*
 * Koin definition for the search-results history view model. Instead of taking the shared factory
 * from the scope, it builds its own PaymentsHistoryDataSourceFactory, filtered by the item and
 * date bounds from the call's parameters.
 */
package kz.calsavo.app.di

import java.util.Date
import kz.calsavo.app.ui.main.payments.history.PaymentHistoryViewModel
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistoryDataSourceFactory
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The search results: PaymentsSearchResultsFragment passes parametersOf(filteredItem, fromDate,
 * toDate), and the history is loaded through those filters.
 */
internal object PaymentsSearchResultsPaymentHistoryViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> {
    /**
     * Each position is read with getOrNull, so a missing parameter becomes null instead of
     * failing. A non-null value of the wrong type still fails its cast. Dates arrive as Long
     * milliseconds and are wrapped with Date(Long). For example, parametersOf(item, 1000L, null)
     * gives fromDate = Date(1000) and toDate = null.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentHistoryViewModel =
        PaymentHistoryViewModel(
            PaymentsHistoryDataSourceFactory(
                scope.get(),
                parameters.values.getOrNull(0) as PaymentHistoryFilteredItem?,
                (parameters.values.getOrNull(1) as Long?)?.let(::Date),
                (parameters.values.getOrNull(2) as Long?)?.let(::Date)
            )
        )
}
