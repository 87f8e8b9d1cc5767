/*
 * Koin definition for the all-invoices list view model. It combines the paging data source factory
 * with the use cases for additional info, cancelling, editing and templates, plus the badge
 * visibility manager. All of them come from the scope, and the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.ui.main.payments.invoice.all_invoices.InvoicesViewModel
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.templates.paging.PaymentInvoicesDataSourceFactory
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InvoicesViewModelDefinition : Function2<Scope, DefinitionParameters, InvoicesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvoicesViewModel {
        // The order of the six arguments follows the InvoicesViewModel constructor. If a
        // dependency is added, it must be registered in Koin as well as inserted at the matching
        // position here.
        return InvoicesViewModel(
            // Resolved by the concrete factory type, passed as its paging base type
            scope.get<PaymentInvoicesDataSourceFactory>(null, null),
            scope.get<GetAdditionalInfoUseCase>(null, null),
            scope.get<MsbCancelUseCase>(null, null),
            scope.get<EditInvoiceUseCase>(null, null),
            scope.get<GetPaymentTemplateUseCase>(null, null),
            scope.get<PaymentBadgeVisibilityManager>(null, null)
        )
    }
}
