/*
 * Creates a GetAccessUseCase for Koin by resolving the ThreadExecutor, PostExecutionThread and
 * ExchangeApi from the scope it receives.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Injection-time parameters are discarded. Each invocation looks up the three dependencies by type
 * and returns a new GetAccessUseCase.
 */
val getAccessUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> GetAccessUseCase = {
    scope, _ ->
    GetAccessUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<ExchangeApi>()
    )
}
