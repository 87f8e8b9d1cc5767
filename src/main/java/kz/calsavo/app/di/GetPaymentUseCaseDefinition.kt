/*
 * Creates a GetPaymentUseCase for Koin, resolving its payments repository from the scope by type;
 * the definition parameters go unused, so callers need not pass any.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.payment.details.GetPaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPaymentUseCaseDefinition : (Scope, DefinitionParameters) -> GetPaymentUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPaymentUseCase = GetPaymentUseCase(
        paymentsRepository = scope.get(),
    )
}
