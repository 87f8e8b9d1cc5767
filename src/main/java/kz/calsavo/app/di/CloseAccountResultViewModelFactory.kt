/*
 * Creates a CloseAccountResultViewModel for Koin. Its only dependency,
 * sourceTransferProductsUseCase, is looked up in the requesting scope by the constructor
 * parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.result.CloseAccountResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [CloseAccountResultViewModel] factory function for Koin
 */
internal object CloseAccountResultViewModelFactory : (Scope, DefinitionParameters) -> CloseAccountResultViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): CloseAccountResultViewModel {
        return CloseAccountResultViewModel(
            sourceTransferProductsUseCase = scope.get(),
        )
    }

}
