/*
 * Koin definition that builds MsbPreparePaymentUseCase from a balance validation and the payments
 * repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MsbPreparePaymentUseCaseDefinition : Function2<Scope, DefinitionParameters, MsbPreparePaymentUseCase> {
    /**
     * The return type is inferred from the constructor call. Both lookups pass a KClass, so the
     * type is fixed explicitly rather than inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MsbPreparePaymentUseCase(
        scope.get(BalanceValidation::class),
        scope.get(PaymentsRepository::class)
    )
}
