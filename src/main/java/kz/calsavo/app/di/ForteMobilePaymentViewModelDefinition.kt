/*
 * Creates a ForteMobilePaymentViewModel from two scope-resolved dependencies plus a ForteMobile
 * that the caller hands in through the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.ui.main.payments.makePayment.forteMobile.ForteMobilePaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForteMobilePaymentViewModelDefinition : Function2<Scope, DefinitionParameters, ForteMobilePaymentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForteMobilePaymentViewModel {
        // The caller must pass a ForteMobile as the first parameter.
        val (forteMobile: ForteMobile) = parameters
        return ForteMobilePaymentViewModel(
            scope.get(),
            scope.get(),
            forteMobile
        )
    }
}
