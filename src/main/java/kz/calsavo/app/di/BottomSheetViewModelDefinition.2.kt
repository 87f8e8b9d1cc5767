package kz.calsavo.app.di

import kz.calsavo.app.core.view.BottomSheetViewModel
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for BottomSheetViewModel, combining DeleteForeignCardUseCase and GetProductsUseCase.
 */
object BottomSheetViewModelDefinition: Function2<Scope, DefinitionParameters, BottomSheetViewModel> {
    /**
     * Both use cases must be registered in a scope reachable from here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BottomSheetViewModel = BottomSheetViewModel(
            scope.get(DeleteForeignCardUseCase::class, null, null),
            scope.get(GetProductsUseCase::class, null, null)
    )
}
