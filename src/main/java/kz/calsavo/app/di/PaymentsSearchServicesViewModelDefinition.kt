/*
 * Creates a PaymentsSearchServicesViewModel for Koin. Its sole dependency is a
 * SearchServicesUseCase taken from the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.payment.search.service.PaymentsSearchServicesViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsSearchServicesViewModelDefinition : (Scope, DefinitionParameters) -> PaymentsSearchServicesViewModel {
    /**
     * The use case is resolved by type on every run, and params are never read, so callers cannot
     * substitute their own at injection time.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentsSearchServicesViewModel {
        return PaymentsSearchServicesViewModel(
            searchServicesUseCase = scope.get<SearchServicesUseCase>()
        )
    }
}
