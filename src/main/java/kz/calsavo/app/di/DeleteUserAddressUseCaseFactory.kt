/*
 * Creates the address-deletion use case for Koin, resolving the thread executor, post-execution
 * thread and user API from the scope and handing them over in that order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteUserAddressUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase> {
    /**
     * Every lookup takes the unqualified definition with no parameters; if one of the three types
     * is not registered in the scope, building this use case fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase = kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
