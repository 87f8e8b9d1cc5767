/*
 * Produces a CancelOrdersUseCase for Koin, taking its background executor, its post-execution
 * thread and the ExchangeApi from the scope that asks for it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DefinitionParameters are ignored. Every call builds a new CancelOrdersUseCase, and a missing
 * binding for any dependency makes the scope lookup fail.
 */
val cancelOrdersUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> CancelOrdersUseCase =
    { scope, _ ->
        CancelOrdersUseCase(
            scope.get<ThreadExecutor>(),
            scope.get<PostExecutionThread>(),
            scope.get<ExchangeApi>()
        )
    }
