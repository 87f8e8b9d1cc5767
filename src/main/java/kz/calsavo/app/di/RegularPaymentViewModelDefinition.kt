/*
 * Koin definition that builds RegularPaymentViewModel from the use cases for deleting a regular
 * payment and fetching payment templates.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.ui.main.payments.templates.DeleteRegularPaymentUseCase
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegularPaymentViewModelDefinition : Function2<Scope, DefinitionParameters, RegularPaymentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegularPaymentViewModel {
        // The arguments are positional, delete first and fetch second. Each is resolved by its
        // explicit type with a null qualifier and null parameters.
        return RegularPaymentViewModel(
            scope.get<DeleteRegularPaymentUseCase>(null, null),
            scope.get<FetchPaymentsTemplatesUseCase>(null, null)
        )
    }
}
