/*
 * Supplies Koin with a UserAccountsExchangeUseCase wired to the ThreadExecutor,
 * PostExecutionThread and ExchangeApi registered in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAccountsExchangeUseCaseFactory :
        Function2<Scope, DefinitionParameters, UserAccountsExchangeUseCase> {
    /**
     * A new instance is created per invocation; injection-time parameters are ignored, and Koin
     * throws if any of the three dependencies is not registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountsExchangeUseCase =
            UserAccountsExchangeUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
