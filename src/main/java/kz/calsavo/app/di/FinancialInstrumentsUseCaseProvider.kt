/*
 * Builds FinancialInstrumentsUseCase itself, not a view model, from a ThreadExecutor, a
 * PostExecutionThread and ExchangeApi taken from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FinancialInstrumentsUseCaseProvider :
    Function2<Scope, DefinitionParameters, FinancialInstrumentsUseCase> {
    /**
     * The home and bid-filter view model providers both call get for FinancialInstrumentsUseCase,
     * so they need a definition such as this one to be registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FinancialInstrumentsUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<ExchangeApi>()
    )
}
