/*
 * Builds the confirmation screen's view model from the CreateOrderUseCase that the Koin scope
 * resolves.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.confirmation.CreateOrderUseCase
import kz.calsavo.app.ui.exchange.confirmation.ExchangeConfirmationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeConfirmationViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeConfirmationViewModel> {
    /**
     * Construction fails with a Koin exception if CreateOrderUseCase has no definition in the
     * scope's graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeConfirmationViewModel(
        scope.get<CreateOrderUseCase>()
    )
}
