/*
 * Creates the limits view model from a limits use case and a products use case, both resolved by
 * type from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.limit.LimitsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LimitsViewModelFactory : Function2<Scope, DefinitionParameters, LimitsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LimitsViewModel {
        return LimitsViewModel(
            limitsUseCase = scope.get(),
            getProductsUseCase = scope.get(),
        )
    }
}
