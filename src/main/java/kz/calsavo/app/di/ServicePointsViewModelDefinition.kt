package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.servicePoint.ServicePointsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each argument is resolved by its constructor parameter type without qualifiers, and p2 is
 * unused.
 */
internal object ServicePointsViewModelDefinition : Function2<Scope, DefinitionParameters, ServicePointsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ServicePointsViewModel {
        return ServicePointsViewModel(
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
