/*
 * Returns a fresh LocalServicePointDistanceRefresher each time it is invoked; the refresher has a
 * no-argument constructor, so nothing is resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.LocalServicePointDistanceRefresher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalServicePointDistanceRefresherDefinition : Function2<Scope, DefinitionParameters, LocalServicePointDistanceRefresher> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalServicePointDistanceRefresher = LocalServicePointDistanceRefresher()
}
