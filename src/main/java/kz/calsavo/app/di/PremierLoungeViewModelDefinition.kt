/*
 * Builds a PremierLoungeViewModel for Koin. All seven constructor arguments are resolved from the
 * scope by type, and the parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.lounge.PremierLoungeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PremierLoungeViewModelDefinition : Function2<Scope, DefinitionParameters, PremierLoungeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PremierLoungeViewModel {
        // Each get() is matched to its constructor slot's declared type, so adding a slot requires
        // a matching binding.
        return PremierLoungeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
