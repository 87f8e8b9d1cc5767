/*
 * Yields a GetServiceNotificationUseCase for Koin. Its repository is the PaymentsRepository
 * resolved from the scope handed to invoke.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServiceNotificationUseCaseDefinition : (Scope, DefinitionParameters) -> GetServiceNotificationUseCase {
    /**
     * Ignores params. The repository is looked up again every time Koin runs this definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetServiceNotificationUseCase {
        return GetServiceNotificationUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
