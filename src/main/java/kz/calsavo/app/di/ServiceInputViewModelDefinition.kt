/*
 * Creates a ServiceInputViewModel from four scope-resolved dependencies and a Service that the
 * caller supplies as a definition parameter.
 */
package kz.calsavo.app.di

import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceInputViewModelDefinition :
    Function2<Scope, DefinitionParameters, ServiceInputViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServiceInputViewModel {
        // Destructuring takes the first parameter as a Service, so callers must pass one there.
        val (incomingService: Service) = parameters
        return ServiceInputViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            incomingService,
        )
    }
}
