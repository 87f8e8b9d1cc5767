/*
 * Creates a SetDefaultMessengerUseCase, pulling its single dependency from the Koin scope by the
 * parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.assistant.SetDefaultMessengerUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val setDefaultMessengerUseCaseDefinition: Scope.(DefinitionParameters) -> SetDefaultMessengerUseCase = {
    SetDefaultMessengerUseCase(get())
}
