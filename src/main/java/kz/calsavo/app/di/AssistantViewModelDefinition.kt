/*
 * Creates an AssistantViewModel from the Koin scope, with each of its three arguments resolved by
 * its parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.assistant.AssistantViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val assistantViewModelDefinition: Scope.(DefinitionParameters) -> AssistantViewModel = {
    AssistantViewModel(
        get(),
        get(),
        get()
    )
}
