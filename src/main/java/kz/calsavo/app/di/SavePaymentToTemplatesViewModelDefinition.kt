/*
 * Koin definition that builds SavePaymentToTemplatesViewModel from two scope-resolved
 * dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.confirmation.SavePaymentToTemplatesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePaymentToTemplatesViewModelDefinition : Function2<Scope, DefinitionParameters, SavePaymentToTemplatesViewModel> {
    /**
     * Both dependency types are inferred from the constructor's parameters, in order. The
     * definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavePaymentToTemplatesViewModel =
        SavePaymentToTemplatesViewModel(scope.get(), scope.get())
}
