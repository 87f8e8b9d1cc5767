/*
 * Supplies a PaymentServiceRegionUseCase; its one dependency comes from the scope, and get()
 * throws if no matching definition exists.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.PaymentServiceRegionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val paymentServiceRegionUseCaseDefinition: Scope.(DefinitionParameters) -> PaymentServiceRegionUseCase = {
    PaymentServiceRegionUseCase(get())
}
