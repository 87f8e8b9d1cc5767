/*
 * Supplies a GetUserProfileUseCase, letting Koin resolve its one constructor argument from the
 * current scope by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val getUserProfileUseCaseDefinition: Scope.(DefinitionParameters) -> GetUserProfileUseCase = {
    GetUserProfileUseCase(get())
}
