/*
 * Creates a FetchPaymentsTemplatesUseCase for Koin. Its only dependency is the PaymentsRepository
 * looked up in the calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FetchPaymentsTemplatesUseCaseDefinition : (Scope, DefinitionParameters) -> FetchPaymentsTemplatesUseCase {
    /**
     * Each call builds a new use case. Whether Koin reuses that instance depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchPaymentsTemplatesUseCase {
        return FetchPaymentsTemplatesUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
