/*
 * Supplies a new DistanceCalculator on every call; it takes no dependencies, so neither the scope
 * nor the definition parameters are read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.DistanceCalculator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DistanceCalculatorDefinition : Function2<Scope, DefinitionParameters, DistanceCalculator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DistanceCalculator = DistanceCalculator()
}
