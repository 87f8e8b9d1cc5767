/*
 * Gives Koin a GetBalanceUseCase, wiring it with the threading pair and ExchangeApi resolved from
 * the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetBalanceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBalanceUseCaseFactory :
        Function2<Scope, DefinitionParameters, GetBalanceUseCase> {
    /**
     * The lookups are positional, so reordering them would hand the constructor wrongly typed
     * arguments; the passed parameters stay unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBalanceUseCase =
            GetBalanceUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
