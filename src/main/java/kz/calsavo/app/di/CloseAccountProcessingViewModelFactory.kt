/*
 * Creates a CloseAccountProcessingViewModel for Koin, giving it the closeAccountStatusUseCase
 * looked up by type in the scope that requests the view model.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.processing.CloseAccountProcessingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [CloseAccountProcessingViewModel] factory function for Koin
 */
internal object CloseAccountProcessingViewModelFactory : (Scope, DefinitionParameters) -> CloseAccountProcessingViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): CloseAccountProcessingViewModel {
        // Construction fails if that scope cannot resolve the use case.
        return CloseAccountProcessingViewModel(
            closeAccountStatusUseCase = scope.get(),
        )
    }

}
