/*
 * Koin definition that constructs a new IOCoroutineExecutor on each call of invoke, taking nothing
 * from the scope or from the parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.IOCoroutineExecutor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IOCoroutineExecutorDefinition : Function2<Scope, DefinitionParameters, IOCoroutineExecutor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IOCoroutineExecutor = IOCoroutineExecutor()
}
