/*
 * Creates the limit-editing view model from its use case, resolved by type from the Koin scope;
 * the definition parameters are unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.limit.editLimit.EditLimitViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditLimitViewModelFactory : Function2<Scope, DefinitionParameters, EditLimitViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EditLimitViewModel {
        return EditLimitViewModel(
            editLimitUseCase = scope.get()
        )
    }
}
