/*
 * Builds the address-change use case for Koin from three scope lookups: thread executor,
 * post-execution thread and user API, which are passed to the constructor positionally.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeAddressUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase> {
    /**
     * Each get has a null qualifier and no parameters, so it takes the unnamed definition
     * registered for that type; the incoming parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase = kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
