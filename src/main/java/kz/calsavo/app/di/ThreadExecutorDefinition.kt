/*
 * Supplies a JobExecutor as the ThreadExecutor implementation and ignores both the scope and the
 * parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.data.executor.JobExecutor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThreadExecutorDefinition : Function2<Scope, DefinitionParameters, ThreadExecutor> {
    /**
     * Builds a new JobExecutor on every call. ProductsModule registers this definition as a
     * single, so invoke runs once per container.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThreadExecutor = JobExecutor()

}
