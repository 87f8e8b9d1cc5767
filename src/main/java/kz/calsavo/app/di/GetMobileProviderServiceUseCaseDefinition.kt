/*
 * Builds a GetMobileProviderServiceUseCase for Koin, handing it the PaymentsRepository resolved by
 * class from the scope in which the definition is invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMobileProviderServiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMobileProviderServiceUseCaseDefinition : Function2<Scope, DefinitionParameters, GetMobileProviderServiceUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetMobileProviderServiceUseCase(
        scope.get(PaymentsRepository::class)
    )
}
