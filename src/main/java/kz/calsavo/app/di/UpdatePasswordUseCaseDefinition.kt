/*
 * Builds UpdatePasswordUseCase from a thread executor, a post-execution thread and the
 * AuthRepository, all resolved from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition.
internal object UpdatePasswordUseCaseDefinition : (Scope, DefinitionParameters) -> UpdatePasswordUseCase {
    /**
     * The two executors come before the repository, matching the use case's constructor, and all
     * three are looked up again on every invoke.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatePasswordUseCase = UpdatePasswordUseCase(scope.get<ThreadExecutor>(), scope.get<PostExecutionThread>(), scope.get<AuthRepository>())
}
