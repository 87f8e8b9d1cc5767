/*
 * Koin definition that builds PreparePaymentUseCase from the balance validation, the service field
 * validation and the payments repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.ServiceFieldValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreparePaymentUseCaseDefinition : Function2<Scope, DefinitionParameters, PreparePaymentUseCase> {
    /**
     * The return type is inferred. The three lookups use KClass and must stay in the constructor's
     * order: both validations first, then the repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PreparePaymentUseCase(
        scope.get(BalanceValidation::class),
        scope.get(ServiceFieldValidation::class),
        scope.get(PaymentsRepository::class)
    )
}
