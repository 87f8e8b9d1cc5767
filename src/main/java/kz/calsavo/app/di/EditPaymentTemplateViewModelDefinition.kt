/*
 * Builds an EditPaymentTemplateViewModel for Koin from three use cases resolved by type out of the
 * scope in which the definition is invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditPaymentTemplateViewModelDefinition : Function2<Scope, DefinitionParameters, EditPaymentTemplateViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditPaymentTemplateViewModel {
        // Each lookup passes a null qualifier and null parameters, so the unnamed binding of each
        // use case type is used, and a missing binding makes creation of the view model fail.
        return EditPaymentTemplateViewModel(
            scope.get<EditPaymentTemplateUseCase>(null, null),
            scope.get<RegularPaymentsProductsUseCase>(null, null),
            scope.get<FetchPaymentsTemplatesUseCase>(null, null)
        )
    }
}
