/*
 * Koin definition that creates InvoiceDetailsViewModel from three use cases resolved in the scope:
 * payment preparation, payment products, and cancellation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsViewModel
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InvoiceDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, InvoiceDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvoiceDetailsViewModel {
        // Arguments are positional. Each one is resolved by its explicit type with no qualifier or
        // parameters, and a missing definition makes the whole lookup fail.
        return InvoiceDetailsViewModel(
            scope.get<MsbPreparePaymentUseCase>(null, null),
            scope.get<PaymentProductsUseCase>(null, null),
            scope.get<MsbCancelUseCase>(null, null)
        )
    }
}
