package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.servicePoint.ServicePointsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each argument is resolved by its constructor parameter type without qualifiers, and the
 * parameters are unused.
 */
internal object ServicePointsViewModelDefinition : Function2<Scope, DefinitionParameters, ServicePointsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServicePointsViewModel {
        return ServicePointsViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
