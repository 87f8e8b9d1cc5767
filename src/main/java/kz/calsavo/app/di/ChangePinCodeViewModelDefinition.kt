/*
 * Constructs ChangePinCodeViewModel for Koin, resolving both constructor arguments by their
 * parameter types.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeViewModel

import org.koin.core.definition.Definition

internal val ChangePinCodeViewModelDefinition: Definition<ChangePinCodeViewModel> = {
    ChangePinCodeViewModel(
        get(),
        get()
    )
}
