package kz.calsavo.app.di

import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceInputViewModelDefinition :
    Function2<Scope, DefinitionParameters, ServiceInputViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ServiceInputViewModel {
        // The first injection parameter must be the Service; without it, or with another type,
        // creation fails.
        val (incomingService: Service) = p2
        return ServiceInputViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            incomingService,
        )
    }
}
