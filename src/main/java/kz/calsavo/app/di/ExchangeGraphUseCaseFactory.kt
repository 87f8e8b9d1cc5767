/*
 * Acts as the Koin definition for ExchangeGraphUseCase, pulling the executor, post-execution
 * thread and ExchangeApi from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeGraphUseCaseFactory :
        Function2<Scope, DefinitionParameters, ExchangeGraphUseCase> {
    /**
     * Arguments are resolved in constructor order; a missing registration for any of the three
     * types makes Koin throw here instead of returning.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeGraphUseCase =
            ExchangeGraphUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
