/*
 * Creates the new-address view model with four use cases, for creating and changing addresses,
 * loading the profile and loading cities, each fetched by type from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.issue.add.NewAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewAddressViewModelFactory : Function2<Scope, DefinitionParameters, NewAddressViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): NewAddressViewModel {
        return NewAddressViewModel(
            createAddressUseCase = scope.get(),
            changeAddressUseCase = scope.get(),
            getUserProfileUseCase = scope.get(),
            getCitiesUseCase = scope.get(),
        )
    }

}
