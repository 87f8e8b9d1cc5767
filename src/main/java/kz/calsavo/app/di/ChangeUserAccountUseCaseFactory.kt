/*
 * Creates the user-account change use case by resolving a thread executor, a post-execution thread
 * and the user API from the scope, in the constructor's argument order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeUserAccountUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase> {
    /**
     * The lookups run whenever Koin invokes this definition, and a type with no unqualified
     * definition in the scope makes the lookup fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase = kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
