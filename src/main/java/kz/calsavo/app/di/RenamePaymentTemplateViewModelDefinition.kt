/*
 * Koin definition that builds RenamePaymentTemplateViewModel from the template name editing use
 * case taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.templates.EditPaymentTemplateNameUseCase
import kz.calsavo.app.ui.main.payments.templates.rename.RenamePaymentTemplateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RenamePaymentTemplateViewModelDefinition : Function2<Scope, DefinitionParameters, RenamePaymentTemplateViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RenamePaymentTemplateViewModel {
        // The lookup names EditPaymentTemplateNameUseCase explicitly and passes no qualifier and
        // no parameters.
        return RenamePaymentTemplateViewModel(
            scope.get<EditPaymentTemplateNameUseCase>(null, null)
        )
    }
}
