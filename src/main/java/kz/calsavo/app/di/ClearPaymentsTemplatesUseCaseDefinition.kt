/*
 * Builds a ClearPaymentsTemplatesUseCase for Koin and wires it to the PaymentsRepository resolved
 * from the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.templates.ClearPaymentsTemplatesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClearPaymentsTemplatesUseCaseDefinition : (Scope, DefinitionParameters) -> ClearPaymentsTemplatesUseCase {
    /**
     * The definition parameters are ignored, and the repository lookup fails if the scope cannot
     * resolve a PaymentsRepository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearPaymentsTemplatesUseCase {
        return ClearPaymentsTemplatesUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
