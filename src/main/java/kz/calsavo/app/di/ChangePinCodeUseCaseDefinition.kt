/*
 * Builds a ChangePinCodeUseCase for Koin from three dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeUseCase

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ChangePinCodeUseCaseDefinition: Definition<ChangePinCodeUseCase> = {
    ChangePinCodeUseCase(
        get(),
        get(),
        get(named(ApiScope.PCI))
    )
}
