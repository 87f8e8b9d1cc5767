/*
 * Creates the products shared view model, which needs no dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductsSharedViewModelFactory : Function2<Scope, DefinitionParameters, ProductsSharedViewModel> {
    /**
     * Both arguments are ignored, and each call returns a fresh instance.
     */
    override fun invoke(_scope: Scope, _params: DefinitionParameters): ProductsSharedViewModel {
        return ProductsSharedViewModel()
    }
}
