/*
 * Builds an ActualAccountUseCase for Koin, resolving its thread executor, post-execution thread
 * and ExchangeApi from the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActualAccountUseCaseFactory :
        Function2<Scope, DefinitionParameters, ActualAccountUseCase> {
    /**
     * Parameters go unused; the three lookups are passed by position, so their order must match
     * the constructor's.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActualAccountUseCase =
            ActualAccountUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
