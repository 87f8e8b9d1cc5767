package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.my.filter.MyBidsFilterViewModel
import kz.calsavo.app.ui.exchange.bids.my.filter.MyOrdersHistoryUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBidsFilterViewModelProvider :
    Function2<Scope, DefinitionParameters, MyBidsFilterViewModel> {
    /**
     * Two use cases are passed positionally, and each get throws if the scope lacks a definition
     * for its type.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters) = MyBidsFilterViewModel(
        p1.get<FinancialInstrumentsUseCase>(), p1.get<MyOrdersHistoryUseCase>()
    )
}
