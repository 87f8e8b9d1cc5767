/*
 * Builds OfficeSelectionViewModel for the branch map. The city name comes from the caller's first
 * definition parameter. The service point repository, the distance refresher, the distance
 * calculator and the context all come from the scope.
 */
package kz.calsavo.app.di

import android.content.Context

import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.DistanceCalculator
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.LocalServicePointDistanceRefresher
import kz.calsavo.app.ui.products.settings.details.issue.map.OfficeSelectionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfficeSelectionViewModelDefinition : Function2<Scope, DefinitionParameters, OfficeSelectionViewModel> {
    /**
     * component1 casts the first parameter to String, so the caller must pass the city name in
     * that position or creation throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfficeSelectionViewModel = OfficeSelectionViewModel(
        cityName = parameters.component1<String>(),
        repository = scope.get<ServicePointsRepository>(),
        pointsRefresher = scope.get<LocalServicePointDistanceRefresher>(),
        distanceCalculator = scope.get<DistanceCalculator>(),
        context = scope.get<Context>()
    )
}
