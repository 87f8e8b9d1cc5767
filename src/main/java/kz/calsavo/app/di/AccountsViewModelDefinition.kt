/*
 * Builds an AccountsViewModel for Koin, resolving each of its five constructor arguments from the
 * scope by parameter type; the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.account.AccountsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountsViewModelDefinition : Function2<Scope, DefinitionParameters, AccountsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountsViewModel {
        return AccountsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
