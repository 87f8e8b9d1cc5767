/*
 * Koin definition for the invoice deep-link screen's view model. It gathers four use cases and the
 * badge visibility manager from the scope and passes them to the constructor by position. The
 * definition parameters are never read, so nothing from the deep link itself is passed in here.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsDeepLinkViewModel
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbGetInvoiceByDeepLinkUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InvoiceDetailsDeepLinkViewModelDefinition : Function2<Scope, DefinitionParameters, InvoiceDetailsDeepLinkViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvoiceDetailsDeepLinkViewModel {
        // The order of the arguments must follow the constructor. Each lookup names its type
        // explicitly and passes a null qualifier and null parameters, so whichever plain
        // definition of that type is registered gets used.
        return InvoiceDetailsDeepLinkViewModel(
            scope.get<GetAdditionalInfoUseCase>(null, null),
            scope.get<MsbGetInvoiceByDeepLinkUseCase>(null, null),
            scope.get<GetPaymentTemplateUseCase>(null, null),
            scope.get<EditInvoiceUseCase>(null, null),
            scope.get<PaymentBadgeVisibilityManager>(null, null)
        )
    }
}
