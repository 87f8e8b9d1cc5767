/*
 * Builds an AddressesProfileViewModel inside a Koin scope, filling each of its three constructor
 * arguments by type lookup.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.address.AddressesProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val addressesProfileViewModelDefinition: Scope.(DefinitionParameters) -> AddressesProfileViewModel = {
    AddressesProfileViewModel(
        get(),
        get(),
        get()
    )
}
