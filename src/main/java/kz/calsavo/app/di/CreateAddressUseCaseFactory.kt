/*
 * Builds the address-creation use case from the scope's thread executor, post-execution thread and
 * user API, which are resolved in that order and passed positionally.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Matching Koin's definition shape as a Function2 of scope and parameters lets this object be
 * registered directly in place of a lambda.
 */
object CreateAddressUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase = kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
