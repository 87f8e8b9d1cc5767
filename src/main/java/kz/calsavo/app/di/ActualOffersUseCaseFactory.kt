/*
 * Supplies Koin with an ActualOffersUseCase that is wired to the ThreadExecutor,
 * PostExecutionThread and ExchangeApi found in the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The second lambda argument is discarded. Every invocation creates a fresh instance, whose
 * dependencies are looked up by type from the scope.
 */
val actualOffersUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> ActualOffersUseCase = {
    scope, _ ->
    ActualOffersUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<ExchangeApi>()
    )
}
