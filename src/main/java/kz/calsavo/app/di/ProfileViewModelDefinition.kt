/*
 * Builds the ProfileViewModel from seven dependencies, each resolved from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() infers its type from the matching constructor parameter, so the calls need no change
 * when parameters are reordered, but every type needs a registered definition.
 */
internal val profileViewModelDefinition: Scope.(DefinitionParameters) -> ProfileViewModel = {
    // UserProfileAndSettings, ChangeUserAccount, ProductsForDefaultAccount, FindProductById,
    // SetTransactionSecurityMethod, GetCities, SaveCity
    ProfileViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
