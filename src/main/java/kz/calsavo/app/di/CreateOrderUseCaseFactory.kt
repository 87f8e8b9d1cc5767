/*
 * Supplies Koin with a CreateOrderUseCase built from the scope's ThreadExecutor,
 * PostExecutionThread and ExchangeApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.confirmation.CreateOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateOrderUseCaseFactory :
        Function2<Scope, DefinitionParameters, CreateOrderUseCase> {
    /**
     * DefinitionParameters are ignored, so values passed at injection time never reach the use
     * case; its arguments are resolved by position.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateOrderUseCase =
            CreateOrderUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
