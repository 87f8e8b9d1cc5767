/*
 * Builds a UserSettingsUseCase from three dependencies, each resolved from the Koin scope by its
 * constructor parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.UserSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val userSettingsUseCaseDefinition: Scope.(DefinitionParameters) -> UserSettingsUseCase = {
    UserSettingsUseCase(get(), get(), get())
}
