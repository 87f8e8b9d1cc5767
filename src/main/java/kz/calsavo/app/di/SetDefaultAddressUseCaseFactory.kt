/*
 * Creates the default-address use case by resolving the thread executor, post-execution thread and
 * user API from the scope, in the constructor's argument order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SetDefaultAddressUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase> {
    /**
     * Koin can register this object directly as a definition; the definition parameters are
     * ignored, and each get takes the unnamed definition for its type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase = kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
