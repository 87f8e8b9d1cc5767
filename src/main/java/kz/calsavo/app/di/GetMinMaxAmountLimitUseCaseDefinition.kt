/*
 * Creates a GetMinMaxAmountLimitUseCase for Koin around the PaymentsRepository that the scope
 * resolves by class without a qualifier.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMinMaxAmountLimitUseCaseDefinition : Function2<Scope, DefinitionParameters, GetMinMaxAmountLimitUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetMinMaxAmountLimitUseCase(
        scope.get(PaymentsRepository::class)
    )
}
