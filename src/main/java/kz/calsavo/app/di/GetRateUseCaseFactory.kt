/*
 * Builds a GetRateUseCase for Koin using the ThreadExecutor, PostExecutionThread and ExchangeApi
 * available in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetRateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRateUseCaseFactory :
        Function2<Scope, DefinitionParameters, GetRateUseCase> {
    /**
     * Each invocation yields a new use case; Koin throws if any of the three dependencies cannot
     * be resolved from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRateUseCase =
            GetRateUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
