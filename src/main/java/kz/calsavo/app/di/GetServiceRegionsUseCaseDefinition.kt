/*
 * Gives Koin a GetServiceRegionsUseCase backed by the PaymentsRepository taken from the requesting
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.GetServiceRegionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServiceRegionsUseCaseDefinition : (Scope, DefinitionParameters) -> GetServiceRegionsUseCase {
    /**
     * The definition parameters are unused. Only the scope contributes to the constructed use
     * case.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetServiceRegionsUseCase {
        return GetServiceRegionsUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
