/*
 * Creates a CalculateFeeUseCase for Koin, wiring it with the ThreadExecutor, PostExecutionThread
 * and ExchangeApi found in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.create.usecases.CalculateFeeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalculateFeeUseCaseFactory :
        Function2<Scope, DefinitionParameters, CalculateFeeUseCase> {
    /**
     * Each call returns a new instance, and any of the three lookups throws if that type isn't
     * registered in Koin.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CalculateFeeUseCase =
            CalculateFeeUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
