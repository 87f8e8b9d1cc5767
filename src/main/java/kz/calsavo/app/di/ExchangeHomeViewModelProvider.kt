/*
 * Builds the exchange home screen's view model from five use cases resolved from the Koin scope.
 * Some of them are also resolved by other providers: BestExchangeRateUseCase for bid creation, and
 * LastClosedOrderUseCase for the graph and the bid list.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.home.ExchangeHomeViewModel
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeHomeViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeHomeViewModel> {
    /**
     * Arguments are passed by position in the constructor's order, and each get throws if its type
     * has no Koin definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ExchangeHomeViewModel(
        scope.get<FinancialInstrumentsUseCase>(),
        scope.get<BestExchangeRateUseCase>(),
        scope.get<LastClosedOrderUseCase>(),
        scope.get<GetAccessUseCase>(),
        scope.get<UserAccountsExchangeUseCase>()
    )
}
