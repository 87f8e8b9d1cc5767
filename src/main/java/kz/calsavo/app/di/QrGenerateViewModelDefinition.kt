/*
 * Builds QrGenerateViewModel from GenerateQrUseCase and the fetch and get product use cases, all
 * looked up from the scope when the view model is created.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.ui.main.qrscan.QrGenerateViewModel
import kz.calsavo.app.ui.main.qrscan.usecase.GenerateQrUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrGenerateViewModelDefinition : Function2<Scope, DefinitionParameters, QrGenerateViewModel> {
    /**
     * Definition parameters are not read, so the view model can be requested without any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QrGenerateViewModel = QrGenerateViewModel(
        generateQrUseCase = scope.get<GenerateQrUseCase>(),
        getProductsUseCase = scope.get<GetProductsUseCase>(),
        fetchProductsUseCase = scope.get<FetchProductsUseCase>(),
    )
}
