/*
 * Builds MainUseCase for Koin from the scope's ThreadExecutor, PostExecutionThread and
 * SmartPushApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.SmartPushApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.MainUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainUseCaseDefinition : Function2<Scope, DefinitionParameters, MainUseCase> {
    /**
     * The two executors go first, as the constructor expects; SmartPushApi is last. No definition
     * parameters are needed.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = MainUseCase(
        scope.get<ThreadExecutor>(),
        scope.get<PostExecutionThread>(),
        scope.get<SmartPushApi>()
    )
}
