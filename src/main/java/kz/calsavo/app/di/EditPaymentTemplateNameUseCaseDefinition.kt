/*
 * Builds an EditPaymentTemplateNameUseCase for Koin from the scope's PaymentsRepository and
 * CoroutineContextProvider, each looked up by class with no qualifier and passed in that order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.templates.EditPaymentTemplateNameUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPaymentTemplateNameUseCaseDefinition : Function2<Scope, DefinitionParameters, EditPaymentTemplateNameUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = EditPaymentTemplateNameUseCase(
        scope.get(PaymentsRepository::class),
        scope.get(CoroutineContextProvider::class)
    )
}
