/*
 * Koin definition for the services list view model. It takes a String from the call's parameters
 * and four use cases from the scope: service lookup, preloaded-list updates, product sync and
 * service notifications. It then passes them all to the constructor.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.services.UpdatePreloadedServiceListFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceViewModelDefinition : Function2<Scope, DefinitionParameters, ServiceViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServiceViewModel {
        // The first definition parameter is read as a String. The caller must supply it, because
        // nothing provides a default.
        val stringParameter = parameters.component1<String>()
        // The four lookups below take their types from the local variables. They are resolved
        // before construction, so a missing definition fails here.
        val updatePreloadedServiceListFlowUseCase = scope.get<UpdatePreloadedServiceListFlowUseCase>()
        val getServiceUseCase = scope.get<GetServiceUseCase>()
        val syncPaymentProductsUseCase = scope.get<SyncPaymentProductsUseCase>()
        val getServiceNotificationUseCase = scope.get<GetServiceNotificationUseCase>()

        // The constructor order differs from the lookup order, with getServiceUseCase before
        // updatePreloadedServiceListFlowUseCase, so arguments must be matched by the constructor's
        // positions.
        return ServiceViewModel(
            stringParameter,
            getServiceUseCase,
            updatePreloadedServiceListFlowUseCase,
            syncPaymentProductsUseCase,
            getServiceNotificationUseCase
        )
    }
}
