/*
 * Creates a GetServiceBySidUseCase for Koin with the PaymentsRepository looked up by class,
 * without a qualifier, in the calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.forteMobile.usecase.GetServiceBySidUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServiceBySidUseCaseDefinition : Function2<Scope, DefinitionParameters, GetServiceBySidUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetServiceBySidUseCase(
        scope.get(PaymentsRepository::class)
    )
}
