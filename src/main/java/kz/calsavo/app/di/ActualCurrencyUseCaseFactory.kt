/*
 * Builds an ActualCurrencyUseCase for Koin by resolving a ThreadExecutor, a PostExecutionThread
 * and the ExchangeApi from the scope it is given.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The definition parameters are ignored, so callers cannot pass values in. Each call constructs a
 * new use case, and resolution fails if any of the three types is not bound.
 */
val actualCurrencyUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> ActualCurrencyUseCase = {
        scope, _ ->
    ActualCurrencyUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<ExchangeApi>()
    )
}
