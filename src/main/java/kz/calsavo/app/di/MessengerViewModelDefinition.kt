/*
 * Builds a MessengerViewModel from two scope-resolved dependencies; the definition parameters
 * passed to the lambda go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val messengerViewModelDefinition: Scope.(DefinitionParameters) -> MessengerViewModel = {
    MessengerViewModel(
        get(),
        get()
    )
}
