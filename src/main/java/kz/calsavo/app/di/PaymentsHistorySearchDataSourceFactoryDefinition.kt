/*
 * Provides Koin with a PaymentsHistorySearchDataSourceFactory holding the PaymentsApi resolved
 * from the calling scope. PaymentsSearchViewModelDefinition asks the scope for this factory.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistorySearchDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsHistorySearchDataSourceFactoryDefinition : (Scope, DefinitionParameters) -> PaymentsHistorySearchDataSourceFactory {
    /**
     * Params are ignored. If no PaymentsApi can be resolved from the scope, the lookup fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentsHistorySearchDataSourceFactory {
        return PaymentsHistorySearchDataSourceFactory(
            paymentsApi = scope.get<PaymentsApi>(),
        )
    }
}
