/*
 * Builds an AddRegularPaymentViewModel for Koin by resolving its single dependency, a
 * RegularPaymentsProductsUseCase, from the given scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase
import kz.calsavo.app.ui.main.payments.templates.regularPayments.AddRegularPaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddRegularPaymentViewModelDefinition : Function2<Scope, DefinitionParameters, AddRegularPaymentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddRegularPaymentViewModel {
        // Both nulls mean no qualifier and no parameters, so the default binding of that type is
        // the one used.
        return AddRegularPaymentViewModel(
            scope.get<RegularPaymentsProductsUseCase>(null, null)
        )
    }
}
