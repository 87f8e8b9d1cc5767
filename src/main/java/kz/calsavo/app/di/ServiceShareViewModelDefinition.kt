/*
 * Creates a ServiceShareViewModel through its no-argument constructor. It needs nothing from the
 * scope and ignores definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.payment.search.service.ServiceShareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceShareViewModelDefinition : (Scope, DefinitionParameters) -> ServiceShareViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ServiceShareViewModel {
        return ServiceShareViewModel()
    }
}
