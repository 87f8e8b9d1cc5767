/*
 * Builds the rename-product view model from a renaming use case and a product-fetching use case,
 * both resolved by type from the Koin scope; the parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.productTitle.RenameProductViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RenameProductViewModelFactory : Function2<Scope, DefinitionParameters, RenameProductViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RenameProductViewModel {
        return RenameProductViewModel(
            renameUseCase = scope.get(),
            fetchProductsUseCase = scope.get()
        )
    }
}
