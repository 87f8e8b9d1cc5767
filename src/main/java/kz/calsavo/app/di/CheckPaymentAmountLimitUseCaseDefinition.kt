/*
 * Creates a CheckPaymentAmountLimitUseCase for Koin, wiring in the PaymentsRepository found in the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckPaymentAmountLimitUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckPaymentAmountLimitUseCase> {
    /**
     * The repository is looked up by its class with no qualifier, so the unnamed
     * PaymentsRepository binding is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckPaymentAmountLimitUseCase(
        scope.get(PaymentsRepository::class)
    )
}
