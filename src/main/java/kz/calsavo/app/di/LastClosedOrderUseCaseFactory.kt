/*
 * Supplies Koin with a LastClosedOrderUseCase that is built from the ThreadExecutor,
 * PostExecutionThread and ExchangeApi resolved in the calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The parameters argument goes unused. Each call resolves the dependencies in constructor order
 * and returns a new use case.
 */
val lastClosedOrderUseCaseFactory: (scope: Scope, parameters: DefinitionParameters) -> LastClosedOrderUseCase = {
    scope, _ ->
    LastClosedOrderUseCase(scope.get<ThreadExecutor>(), scope.get<PostExecutionThread>(), scope.get<ExchangeApi>())
}
