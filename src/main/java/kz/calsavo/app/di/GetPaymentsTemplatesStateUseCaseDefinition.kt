/*
 * Provides Koin with a GetPaymentsTemplatesStateUseCase built on the scope's PaymentsRepository.
 * The clear and fetch template definitions here resolve the same repository type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.templates.GetPaymentsTemplatesStateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPaymentsTemplatesStateUseCaseDefinition : (Scope, DefinitionParameters) -> GetPaymentsTemplatesStateUseCase {
    /**
     * The parameters argument is never read, so values passed at injection time have no effect on
     * the result.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPaymentsTemplatesStateUseCase {
        return GetPaymentsTemplatesStateUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
