/*
 * Builds a PaymentsSearchViewModel fed by the scope's PaymentsHistorySearchDataSourceFactory,
 * which PaymentsHistorySearchDataSourceFactoryDefinition constructs from a PaymentsApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistorySearchDataSourceFactory
import kz.calsavo.app.ui.main.payments.history.payment.search.PaymentsSearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsSearchViewModelDefinition : (Scope, DefinitionParameters) -> PaymentsSearchViewModel {
    /**
     * Resolution chains through the scope: requesting this view model also requests the factory,
     * and through that definition the PaymentsApi. Params stay unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentsSearchViewModel {
        return PaymentsSearchViewModel(
            paymentsHistorySearchDataSourceFactory = scope.get<PaymentsHistorySearchDataSourceFactory>()
        )
    }
}
