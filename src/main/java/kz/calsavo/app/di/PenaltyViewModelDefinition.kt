/*
 * Builds a PenaltyViewModel for Koin with a penaltyProtocolUseCase taken from the scope; no caller
 * parameters are read, so it can be requested without any.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty.PenaltyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PenaltyViewModelDefinition : (Scope, DefinitionParameters) -> PenaltyViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PenaltyViewModel = PenaltyViewModel(
        penaltyProtocolUseCase = scope.get()
    )
}
