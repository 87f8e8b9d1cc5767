/*
 * Supplies a SendClientUpdateUseCase whose one constructor argument Koin resolves from the scope
 * by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.assistant.SendClientUpdateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val sendClientUpdateUseCaseDefinition: Scope.(DefinitionParameters) -> SendClientUpdateUseCase = {
    SendClientUpdateUseCase(get())
}
