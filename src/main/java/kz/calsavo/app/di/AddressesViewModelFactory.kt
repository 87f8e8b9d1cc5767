/*
 * Builds the addresses view model from two use cases resolved by type from the Koin scope,
 * ignoring the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.issue.address.AddressesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressesViewModelFactory : Function2<Scope, DefinitionParameters, AddressesViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AddressesViewModel {
        // Each get() takes its type from the constructor argument it is assigned to.
        return AddressesViewModel(
            getUserProfileUseCase = scope.get(),
            deleteUserAddressUseCase = scope.get(),
        )
    }

}
