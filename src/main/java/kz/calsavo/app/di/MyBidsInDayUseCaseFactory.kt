/*
 * Supplies Koin with a MyBidsInDayUseCase assembled from the scope's ThreadExecutor,
 * PostExecutionThread and ExchangeApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.my.MyBidsInDayUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBidsInDayUseCaseFactory :
        Function2<Scope, DefinitionParameters, MyBidsInDayUseCase> {
    /**
     * Runtime parameters are dropped; the three scope lookups feed the constructor by position,
     * and Koin throws on any unregistered type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyBidsInDayUseCase =
            MyBidsInDayUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
