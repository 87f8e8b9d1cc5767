/*
 * Builds the graph screen's view model from LastClosedOrderUseCase and ExchangeGraphUseCase, both
 * resolved by type from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.graph.ExchangeGraphUseCase
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphViewModel
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeGraphViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeGraphViewModel> {
    /**
     * The two types differ, so swapping the constructor's parameters would break compilation here
     * instead of giving wrong wiring at runtime.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeGraphViewModel(
        scope.get<LastClosedOrderUseCase>(),
        scope.get<ExchangeGraphUseCase>()
    )
}
