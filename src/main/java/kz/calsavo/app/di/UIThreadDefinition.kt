/*
 * Binds PostExecutionThread to UIThread, creating a new UIThread with no arguments each time this
 * definition is invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.data.executor.UIThread
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UIThreadDefinition : Function2<Scope, DefinitionParameters, PostExecutionThread> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostExecutionThread = UIThread()
}
