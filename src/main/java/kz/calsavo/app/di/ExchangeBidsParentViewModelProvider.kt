/*
 * Builds the bid list's parent view model from three use cases resolved by type from the Koin
 * scope; GetAccessUseCase and UserAccountsExchangeUseCase are also resolved by the home screen's
 * provider.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.list.ExchangeBidsParentViewModel
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeBidsParentViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeBidsParentViewModel> {
    /**
     * If any definition is missing, Koin throws here before the view model exists.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeBidsParentViewModel(
        scope.get<LastClosedOrderUseCase>(),
        scope.get<GetAccessUseCase>(),
        scope.get<UserAccountsExchangeUseCase>()
    )
}
