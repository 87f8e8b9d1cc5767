/*
 * Builds the filter view model for the user's bids from FinancialInstrumentsUseCase and
 * MyOrdersHistoryUseCase, both resolved from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.my.filter.MyBidsFilterViewModel
import kz.calsavo.app.ui.exchange.bids.my.filter.MyOrdersHistoryUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBidsFilterViewModelProvider :
    Function2<Scope, DefinitionParameters, MyBidsFilterViewModel> {
    /**
     * Both arguments share one line but are still passed by position, in the constructor's order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MyBidsFilterViewModel(
        scope.get<FinancialInstrumentsUseCase>(), scope.get<MyOrdersHistoryUseCase>()
    )
}
