/*
 * Creates an EditInvoiceUseCase for Koin, passing it the unnamed PaymentsRepository binding
 * resolved by class from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditInvoiceUseCaseDefinition : Function2<Scope, DefinitionParameters, EditInvoiceUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = EditInvoiceUseCase(
        scope.get(PaymentsRepository::class)
    )
}
