/*
 * Koin definition that builds ServiceAccountBalanceUseCase on top of the payments repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceAccountBalanceUseCaseDefinition : Function2<Scope, DefinitionParameters, ServiceAccountBalanceUseCase> {
    /**
     * The return type is inferred. The repository is looked up by KClass, so its type is explicit.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ServiceAccountBalanceUseCase(
        scope.get(PaymentsRepository::class)
    )
}
