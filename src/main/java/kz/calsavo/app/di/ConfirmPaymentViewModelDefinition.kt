/*
 * Builds a ConfirmPaymentViewModel for Koin by mixing dependencies resolved from the scope with
 * values taken from a ConfirmPaymentViewModelData passed in as a parameter.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentViewModel
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentViewModelData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfirmPaymentViewModelDefinition : Function2<Scope, DefinitionParameters, ConfirmPaymentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmPaymentViewModel {
        // The screen data arrives as the first definition parameter
        val (data: ConfirmPaymentViewModelData) = parameters
        // Argument order must follow the constructor: each bare scope.get infers its type from the
        // matching parameter, and the third resolves the binding named payments_receipt instead of
        // the default one.
        return ConfirmPaymentViewModel(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = named("payments_receipt"), parameters = null),
            scope.get(qualifier = null, parameters = null),
            data.prepareResult,
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
            data.service,
            data.serviceType,
            data.product
        )
    }
}
