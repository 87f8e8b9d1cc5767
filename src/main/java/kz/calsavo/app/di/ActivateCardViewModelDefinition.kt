/*
 * Builds an ActivateCardViewModel for Koin. All five constructor arguments are resolved from the
 * scope by their declared types, and the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.activate.ActivateCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivateCardViewModelDefinition : Function2<Scope, DefinitionParameters, ActivateCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivateCardViewModel {
        return ActivateCardViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
