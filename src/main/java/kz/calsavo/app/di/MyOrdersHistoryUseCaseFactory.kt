/*
 * Creates a MyOrdersHistoryUseCase for Koin by resolving the executor, post-execution thread and
 * ExchangeApi from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.my.filter.MyOrdersHistoryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyOrdersHistoryUseCaseFactory :
        Function2<Scope, DefinitionParameters, MyOrdersHistoryUseCase> {
    /**
     * Arguments are passed positionally in the order the constructor expects; the
     * DefinitionParameters are never read, so injection-time values are discarded.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyOrdersHistoryUseCase =
            MyOrdersHistoryUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
