/*
 * Creates a BestExchangeRateUseCase for dependency injection by pulling its executor, its
 * post-execution thread and the ExchangeApi from the supplied Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection time are unused. Each call resolves the three dependencies by
 * type and returns a new BestExchangeRateUseCase.
 */
val bestExchangeRateUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> BestExchangeRateUseCase = {
    scope, _ ->
    BestExchangeRateUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<ExchangeApi>()
    )
}
