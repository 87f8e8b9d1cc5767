/*
 * Acts as the Koin definition for SetAgreementUseCase, building it from the scope's
 * ThreadExecutor, PostExecutionThread and ExchangeApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetAgreementUseCaseFactory :
        Function2<Scope, DefinitionParameters, SetAgreementUseCase> {
    /**
     * Every call produces a fresh use case; any unresolvable dependency makes Koin throw before
     * construction, and passed parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetAgreementUseCase =
            SetAgreementUseCase(
                        scope.get<ThreadExecutor>(),
                        scope.get<PostExecutionThread>(),
                        scope.get<ExchangeApi>()
            )
}
