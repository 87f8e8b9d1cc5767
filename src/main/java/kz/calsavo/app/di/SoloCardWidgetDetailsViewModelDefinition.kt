/*
 * Koin definition that builds SoloCardWidgetDetailsViewModel with the GetProductsUseCase from the
 * calling scope. No caller-supplied parameters are needed, unlike the loan screens that require a
 * product id.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.ui.products.solowidget.SoloCardWidgetDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SoloCardWidgetDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, SoloCardWidgetDetailsViewModel> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): SoloCardWidgetDetailsViewModel =
        SoloCardWidgetDetailsViewModel(scope.get<GetProductsUseCase>())
}
