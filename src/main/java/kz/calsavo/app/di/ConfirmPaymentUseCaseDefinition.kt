/*
 * Builds a ConfirmPaymentUseCase for Koin around the PaymentsRepository resolved by class from the
 * calling scope; the definition is internal, so only this module can refer to it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmPaymentUseCaseDefinition : Function2<Scope, DefinitionParameters, ConfirmPaymentUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ConfirmPaymentUseCase(
        scope.get(PaymentsRepository::class)
    )
}
