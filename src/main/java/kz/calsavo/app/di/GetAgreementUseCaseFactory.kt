/*
 * Constructs a GetAgreementUseCase for Koin from the scope's ThreadExecutor, PostExecutionThread
 * and ExchangeApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAgreementUseCaseFactory :
        Function2<Scope, DefinitionParameters, GetAgreementUseCase> {
    /**
     * No runtime parameters are read; every invocation asks the scope afresh for the three
     * dependencies and wraps them in a new use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAgreementUseCase =
            GetAgreementUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
