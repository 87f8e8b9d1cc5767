/*
 * Creates a ChangeTemplateOrderViewModel for Koin from the scope it is invoked in, resolving the
 * two use cases it is built from.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.templates_order.ChangeTemplateOrderViewModel
import kz.calsavo.app.ui.main.payments.templates.usecase.GetReorderTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.ReorderTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeTemplateOrderViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeTemplateOrderViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeTemplateOrderViewModel {
        // Each use case is resolved by type alone, with no qualifier and no parameters, and passed
        // in constructor order.
        return ChangeTemplateOrderViewModel(
            scope.get<GetReorderTemplateUseCase>(null, null),
            scope.get<ReorderTemplateUseCase>(null, null)
        )
    }
}
