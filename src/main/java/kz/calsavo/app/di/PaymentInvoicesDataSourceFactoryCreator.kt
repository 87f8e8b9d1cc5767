/*
 * Supplies Koin with a PaymentInvoicesDataSourceFactory built around the scope's
 * PaymentsRepository, written as a plain two-argument function object matching Koin's definition
 * shape.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.templates.paging.PaymentInvoicesDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PaymentInvoicesDataSourceFactoryCreator : Function2<Scope, DefinitionParameters, PaymentInvoicesDataSourceFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentInvoicesDataSourceFactory {
        // The definition parameters go unused; the null qualifier and null parameters ask the
        // scope for its default PaymentsRepository binding.
        return PaymentInvoicesDataSourceFactory(
            scope.get<PaymentsRepository>(null, null)
        )
    }
}
