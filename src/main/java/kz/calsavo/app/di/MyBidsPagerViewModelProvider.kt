/*
 * Builds the pager view model for the user's bids from MyBidsInDayUseCase and CancelOrdersUseCase
 * resolved from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.bids.my.MyBidsInDayUseCase
import kz.calsavo.app.ui.exchange.bids.my.MyBidsPagerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBidsPagerViewModelProvider :
    Function2<Scope, DefinitionParameters, MyBidsPagerViewModel> {
    /**
     * CancelOrdersUseCase is also resolved by the bid-list page provider, so both screens get
     * whatever instance its Koin definition yields.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MyBidsPagerViewModel(
        scope.get<MyBidsInDayUseCase>(), scope.get<CancelOrdersUseCase>()
    )
}
