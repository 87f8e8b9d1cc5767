/*
 * Creates a UserProfileAndSettingsUseCase with one dependency that Koin finds in the scope by the
 * constructor parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val userProfileAndSettingsUseCaseDefinition: Scope.(DefinitionParameters) -> UserProfileAndSettingsUseCase = {
    UserProfileAndSettingsUseCase(get())
}
