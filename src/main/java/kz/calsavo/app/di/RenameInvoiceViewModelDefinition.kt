/*
 * Koin definition that builds RenameInvoiceViewModel around the invoice editing use case.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.ui.main.payments.invoice.rename.RenameInvoiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RenameInvoiceViewModelDefinition : Function2<Scope, DefinitionParameters, RenameInvoiceViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RenameInvoiceViewModel {
        // The only dependency is EditInvoiceUseCase, looked up by type with no qualifier or
        // parameters.
        return RenameInvoiceViewModel(
            scope.get<EditInvoiceUseCase>(null, null),
        )
    }
}
