/*
 * Builds the address view model for Koin by resolving the create-address, change-address and
 * city-list use cases from the scope and passing them to the constructor in that order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.profile.address.details.AddressViewModel
import kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a Function2 of scope and parameters, this object can be registered where Koin expects a
 * definition; the parameters are never read.
 */
object AddressViewModelDefinition: Function2<Scope, DefinitionParameters, AddressViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressViewModel = AddressViewModel(
            scope.get(CreateAddressUseCase::class, null, null),
            scope.get(ChangeAddressUseCase::class, null, null),
            scope.get(GetCitiesUseCase::class, null, null)
    )
}
