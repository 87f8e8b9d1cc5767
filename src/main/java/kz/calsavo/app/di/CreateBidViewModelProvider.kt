/*
 * Builds the bid-creation view model by resolving five use cases from the Koin scope and passing
 * them to its constructor in positional order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.create.CreateBidViewModel
import kz.calsavo.app.ui.exchange.bids.create.usecases.CalculateFeeUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetBalanceUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and DefinitionParameters gives the object the shape of a Koin
 * definition lambda, so it can be registered as one.
 */
internal object CreateBidViewModelProvider : Function2<Scope, DefinitionParameters, CreateBidViewModel> {
    /**
     * Each get resolves by type when the view model is built, and Koin throws if any of the five
     * types has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CreateBidViewModel(
        scope.get<GetRateUseCase>(),
        scope.get<GetBalanceUseCase>(),
        scope.get<BestExchangeRateUseCase>(),
        scope.get<UserAccountsExchangeUseCase>(),
        scope.get<CalculateFeeUseCase>(),
    )
}
