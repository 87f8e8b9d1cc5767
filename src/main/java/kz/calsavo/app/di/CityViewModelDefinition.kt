/*
 * Creates a CityViewModel for Koin by resolving its cities lookup, city saving and sign-up use
 * cases from the scope by type, without reading caller parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.sign_up.city.CityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CityViewModelDefinition : Function2<Scope, DefinitionParameters, CityViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CityViewModel {
        return CityViewModel(
            getCitiesUseCase = scope.get(),
            saveCityUseCase = scope.get(),
            signUpUseCase = scope.get()
        )
    }
}
