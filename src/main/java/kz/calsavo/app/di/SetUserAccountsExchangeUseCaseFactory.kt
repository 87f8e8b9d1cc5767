/*
 * Builds a SetUserAccountsExchangeUseCase for Koin, resolving its ThreadExecutor,
 * PostExecutionThread and ExchangeApi from the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.settings.usecases.SetUserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetUserAccountsExchangeUseCaseFactory :
        Function2<Scope, DefinitionParameters, SetUserAccountsExchangeUseCase> {
    /**
     * The three lookups must stay in constructor order since they are passed by position; the
     * DefinitionParameters argument is not used, so callers cannot override them.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetUserAccountsExchangeUseCase =
            SetUserAccountsExchangeUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
