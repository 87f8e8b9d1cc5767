/*
 * Gives Koin a GetPenaltyProtocolUseCase whose only constructor argument is resolved from the
 * scope by type, so no caller parameters are needed.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty.GetPenaltyProtocolUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPenaltyProtocolUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPenaltyProtocolUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPenaltyProtocolUseCase {
        return GetPenaltyProtocolUseCase(
            scope.get()
        )
    }
}
