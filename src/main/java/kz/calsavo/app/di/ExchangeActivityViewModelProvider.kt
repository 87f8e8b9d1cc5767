/*
 * Builds the exchange activity's view model from the agreement use case that the Koin scope
 * resolves.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.ExchangeActivityViewModel
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeActivityViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeActivityViewModel> {
    /**
     * Whether each call gets a shared or a new use case depends on that use case's own Koin
     * definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeActivityViewModel(
        scope.get<GetAgreementUseCase>()
    )
}
