/*
 * Creates an EditPaymentTemplateUseCase for Koin, resolving a PaymentsRepository and a
 * CoroutineContextProvider by class from the scope; being internal, the definition is visible only
 * inside this module.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPaymentTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, EditPaymentTemplateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = EditPaymentTemplateUseCase(
        scope.get(PaymentsRepository::class),
        scope.get(CoroutineContextProvider::class)
    )
}
