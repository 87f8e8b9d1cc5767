/*
 * Builds the view model for a page of the bid list from ActualOffersUseCase, CancelOrdersUseCase
 * and GetAccessUseCase, each resolved by type from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.list.pager.ExchangeBidViewModel
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersUseCase
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeBidViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeBidViewModel> {
    /**
     * Each call builds a new view model, while sharing of the use cases across calls follows their
     * own Koin definitions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeBidViewModel(
        scope.get<ActualOffersUseCase>(),
        scope.get<CancelOrdersUseCase>(),
        scope.get<GetAccessUseCase>()
    )
}
