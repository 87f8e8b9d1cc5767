/*
 * Builds a MainViewModel for Koin entirely from scope-resolved dependencies, ignoring definition
 * parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        // The tenth argument carries the "AppVersion" qualifier, so it takes that named binding
        // rather than an unqualified one of the same type.
        return MainViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(named("AppVersion"))
        )
    }
}
