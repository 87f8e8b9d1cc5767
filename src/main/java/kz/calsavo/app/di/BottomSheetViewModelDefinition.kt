/*
 * Builds a BottomSheetViewModel. The object is itself a (Scope, DefinitionParameters) function, so
 * Koin can call it as a definition, and each call resolves both use cases from that scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.view.BottomSheetViewModel
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BottomSheetViewModelDefinition : (Scope, DefinitionParameters) -> BottomSheetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BottomSheetViewModel {
        return BottomSheetViewModel(
            scope.get<DeleteForeignCardUseCase>(),
            scope.get<GetProductsUseCase>()
        )
    }
}
